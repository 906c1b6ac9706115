package com.melrolio.kingdom.model;

import java.util.ArrayList;

/**
 * The constructor always creates one empty city, so cityCount starts at 1 and getCity(0) works.
 */
public final class Kingdom2 {
	public int rank;
	public int diplomacyPoints;
	public int action;
	public int actionTime;
	public int capitalIndex = 0;
	public int troops;
	public int actionCount;
	public int actionLimit;
	public int kingPrestige;
	public int currentCityIndex = -1;
	public int morale;
	public int gold;
	public int cityCount;
	public int population;
	public int research;
	public int[] buildingCounts = new int[5];
	public int troopLimit;
	public long startTime;
	public long endTime;
	public double mapX;
	public double mapY;
	public String kingName;
	public boolean banned = false;
	public boolean online = false;
	public boolean inUnion = false;
	public String unionName;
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
	public int[] taskEnds = new int[30];
	public int[] taskTimes = new int[30];

	private final ArrayList cities = new ArrayList();
	private final ArrayList cityStats = new ArrayList();
	private final ArrayList cityExtras = new ArrayList();

	/**
	 * -1 marks an unused task slot. The loop bound 30 must match the length of both arrays.
	 */
	public Kingdom2() {
		for (int i = 0; i < 30; i++) {
			taskEnds[i] = -1;
			taskTimes[i] = -1;
		}
		// This condition is always true here, because the list is created empty just above.
		if (cities.size() == 0) {
			cities.add(new CityDetailUnit());
			cityCount = 1;
		}
	}

	/**
	 * The index must be below both the list size and cityCount, or IllegalArgumentException is
	 * thrown.
	 */
	public final CityDetailUnit getCity(int index) {
		if (index < 0 || index >= cities.size() || index >= cityCount) {
			throw new IllegalArgumentException(
					"city index not correct,index:" + index + ",total:"
							+ cityCount);
		}
		return (CityDetailUnit) cities.get(index);
	}

	/**
	 * Returns the live list. Adding to it does not update cityCount.
	 */
	public final ArrayList getCities() {
		return cities;
	}

	/**
	 * The bound here is actionCount, not cityCount. A stats list that is empty or not yet filled
	 * throws for every index.
	 */
	public final CityStats getCityStats(int index) {
		if (index < 0 || index >= cityStats.size() || index >= actionCount) {
			throw new IllegalArgumentException(
					"city index not correct,index:" + index);
		}
		return (CityStats) cityStats.get(index);
	}

	public final ArrayList getCityStatsList() {
		return cityStats;
	}

	/**
	 * The bound here is actionLimit, not cityCount.
	 */
	public final FortifiedData getCityExtra(int index) {
		if (index < 0 || index >= cityExtras.size() || index >= actionLimit) {
			throw new IllegalArgumentException(
					"city index not correct,index:" + index);
		}
		return (FortifiedData) cityExtras.get(index);
	}

	public final ArrayList getCityExtraList() {
		return cityExtras;
	}
}
