package com.melrolio.kingdom.model;

import java.util.ArrayList;

/**
 * The constructor always creates one empty city, so cityDetailCount starts at 1 and getCity(0)
 * works.
 */
public final class Kingdom2 {
	public int rank;
	public int kingdomLevel;
	public int diplomacyPoints;
	public int action;
	public int actionTime;
	public int capitalIndex = 0;
	public int troops;
	public int cityStatsCount;
	public int fortifiedCount;
	public int fortifiedTotal;
	public int kingPrestige;
	public int currentCityIndex = -1;
	public int morale;
	public int gold;
	public int cityDetailCount;
	public int population;
	public int research;
	public int[] buildingCounts = new int[5];
	public int troopLimit;
	public long startTime;
	public long endTime;
	public double mapX;
	public double mapY;
	public String kingdomName;
	public boolean banned = false;
	public boolean online = false;
	public int inAlliance = 0;
	public String allianceName = "";
	public String allianceTag;
	public long allianceJoinTime;
	public int memberState;
	public boolean isLeader;
	public boolean isElite;
	public boolean isOfficer;
	public String pendingRequest;
	public String signature = "";
	public String avatarUrl = "";
	public int stamina;

	public int[] reserves = new int[5];
	public int[] armyCounts = new int[5];

	public int food;
	public int wood;
	public int stone;
	public int iron;
	public int prestige;
	public int honor;
	public int totalTreasure;
	public int[] treasureIds = new int[30];
	public int[] treasureCounts = new int[30];
	public long lastSaveTime;
	public String userId;
	public String serverId;
	public int coins;
	public int moneyOutput;
	public boolean muted;
	public boolean frozen;
	public int cooldownLevel;
	/**
	 * The general: title, medal level, honor limit, the four attributes with their bonuses, the
	 * five skills with their upgrade costs, the points left to spend and the five equipped treasures.
	 */
	public String title;
	public int medalLevel;
	public int maxHonor;
	public int attack;
	public int speed;
	public int defence;
	public int fortune;
	public int attackBonus;
	public int speedBonus;
	public int defenceBonus;
	public int fortuneBonus;
	public int[] skillLevels = new int[5];
	public int[] skillUpgradeCosts = new int[5];
	public int skillPointsRemain;
	public int attributePointsRemain;
	public int[] equippedTreasures = new int[5];

	private final ArrayList<CityDetailUnit> cities = new ArrayList<CityDetailUnit>();
	private final ArrayList<CityStats> cityStats = new ArrayList<CityStats>();
	private final ArrayList<FortifiedData> fortifiedList = new ArrayList<FortifiedData>();

	/**
	 * -1 marks an unused treasure slot. The loop bound 30 must match the length of both arrays.
	 */
	public Kingdom2() {
		for (int i = 0; i < 30; i++) {
			treasureIds[i] = -1;
			treasureCounts[i] = -1;
		}
		// This condition is always true here, because the list is created empty just above.
		if (cities.size() == 0) {
			cities.add(new CityDetailUnit());
			cityDetailCount = 1;
		}
	}

	/**
	 * The index must be below both the list size and cityDetailCount, or IllegalArgumentException is
	 * thrown.
	 */
	public final CityDetailUnit getCity(int index) {
		if (index < 0 || index >= cities.size() || index >= cityDetailCount) {
			throw new IllegalArgumentException(
					"city index not correct,index:" + index + ",total:"
							+ cityDetailCount);
		}
		return (CityDetailUnit) cities.get(index);
	}

	/**
	 * Returns the live list. Adding to it does not update cityDetailCount.
	 */
	public final ArrayList<CityDetailUnit> getCities() {
		return cities;
	}

	/**
	 * The bound here is cityStatsCount, not cityDetailCount. A stats list that is empty or not yet
	 * filled throws for every index.
	 */
	public final CityStats getCityStats(int index) {
		if (index < 0 || index >= cityStats.size() || index >= cityStatsCount) {
			throw new IllegalArgumentException(
					"city index not correct,index:" + index);
		}
		return (CityStats) cityStats.get(index);
	}

	public final ArrayList<CityStats> getCityStatsList() {
		return cityStats;
	}

	/**
	 * The bound here is fortifiedCount, not cityDetailCount.
	 */
	public final FortifiedData getFortified(int index) {
		if (index < 0 || index >= fortifiedList.size() || index >= fortifiedCount) {
			throw new IllegalArgumentException(
					"city index not correct,index:" + index);
		}
		return (FortifiedData) fortifiedList.get(index);
	}

	public final ArrayList<FortifiedData> getFortifiedList() {
		return fortifiedList;
	}
}
