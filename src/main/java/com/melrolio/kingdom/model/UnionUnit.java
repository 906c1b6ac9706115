/*
 * Holds the full state of one alliance: identity and the player's role, leader and intro, level
 * and currencies, four troop and four guard troop counts, the occupied mine, population growth,
 * stored resources, upgrade costs and next-level figures. Member lists are public. The training
 * queue and mine list are private but handed out live by their getters, so callers fill them
 * directly.
 */
package com.melrolio.kingdom.model;

import java.util.ArrayList;

public final class UnionUnit {

	public String title;
	/**
	 * unprovedTitle can only be set through reflection here. toString still prints it.
	 */
	private String unprovedTitle;
	/**
	 * totalMember and totalUnprovedMember are plain fields; nothing here keeps them equal to the
	 * sizes of unionMembers and unprovedUnionMembers.
	 */
	public int totalMember;
	public int totalUnprovedMember;
	public int availablePrestige;
	public int rank;
	public int createTime;
	public int myRole;
	public String unionLeader;
	public String intro;
	public String groupName;
	public int level;
	public int prestige;
	public int coin;
	public int currency;
	public int troop1;
	public int troop2;
	public int troop3;
	public int troop4;
	public String occupiedMineName;
	public int population;
	public long populationBoomTime;
	public int populationBoomSpeed;
	public int maxPopulation;
	public int wood;
	public int stone;
	public int iron;
	public int food;
	public int resourceTime;
	public int occupiedMineId;
	public int guardTroop1;
	public int guardTroop2;
	public int guardTroop3;
	public int guardTroop4;
	public int upgradeCurrency;
	public int upgradePrestige;
	public int upgradeCoins;
	public int capacity;
	public int foodConsumeSpeed = 0 ;
	public int nextLevelMaxPopulation = 0 ;
	public int nextLevelPopulationSpeed = 0 ;
	public int nextLevelCapacity = 0 ;
	public int memberContribute = 0;
	public long updateTimeStamp = 0;
	public int originalFood = 0;
	/**
	 * Alliance info fields that only the info reply fills: id, gold, the player's nickname, the
	 * ranking and war figures and the cooldown in ms.
	 */
	public int allianceId;
	public int gold;
	public String nickname;
	public int territory;
	public int memberLimit;
	public int warPoints;
	public int reputation;
	public int cooldownMs;
	public int honor;
	public int prestigeShield;
	/**
	 * These are raw ArrayLists, so element types are not checked, and toString prints each element
	 * through its own toString.
	 */
	public ArrayList unionMembers = new ArrayList();
	public ArrayList unprovedUnionMembers = new ArrayList();
	private ArrayList allianceTrainQueue = new ArrayList();
	private ArrayList mineList = new ArrayList();

	/**
	 * Returns the live list, never null; there is no setter, so the same list object stays with
	 * this unit.
	 */
	public final ArrayList getAllianceTrainQueue() {
		return allianceTrainQueue;
	}
	
	/**
	 * Like the training queue, the live list is returned and callers add to it directly.
	 */
	public final ArrayList getMineList() {
		return mineList;
	}

	/**
	 * Prints the fields up to originalFood and all four lists, but none of the alliance info
	 * fields from allianceId to prestigeShield.
	 */
	@Override
	public final String toString() {
		return "UnionUnit [mUnionTitle=" + title + ", mUnprovedUnionTitle="
				+ unprovedTitle + ", mTotalMember=" + totalMember
				+ ", mTotalUnprovedMember=" + totalUnprovedMember
				+ ", mAvailablePrestige=" + availablePrestige + ", mRank="
				+ rank + ", mCreateTime=" + createTime + ", mMyRole=" + myRole
				+ ", mUnionLeader=" + unionLeader + ", mIntro=" + intro
				+ ", mGroupName=" + groupName + ", mLevel=" + level
				+ ", mPrestige=" + prestige + ", mCoin=" + coin
				+ ", mCurrency=" + currency + ", mTroop1=" + troop1
				+ ", mTroop2=" + troop2 + ", mTroop3=" + troop3 + ", mTroop4="
				+ troop4 + ", mOccupiedMineName=" + occupiedMineName
				+ ", mPopulation=" + population + ", mPopulationBoomTime="
				+ populationBoomTime + ", mPopulationBoomSpeed="
				+ populationBoomSpeed + ", mMaxPopulation=" + maxPopulation
				+ ", mWood=" + wood + ", mStone=" + stone + ", mIron=" + iron
				+ ", mFood=" + food + ", mResourceTime=" + resourceTime
				+ ", mOccupiedMineID=" + occupiedMineId + ", mGuardTroop1="
				+ guardTroop1 + ", mGuardTroop2=" + guardTroop2
				+ ", mGuardTroop3=" + guardTroop3 + ", mGuardTroop4="
				+ guardTroop4 + ", mUpgradeCurrency=" + upgradeCurrency
				+ ", mUpgradePrestige=" + upgradePrestige + ", mUpgradeCoins="
				+ upgradeCoins + ", mCapacity=" + capacity 
				+ ", foodConsumeSpeed=" + foodConsumeSpeed
				+ ", nextLevelMaxPopulation=" + nextLevelMaxPopulation
				+ ", nextLevelPopulationSpeed=" + nextLevelPopulationSpeed
				+ ", nextLevelCapacity=" + nextLevelCapacity
				+ ", memberContribute=" + memberContribute
				+ ", mUpdateTimeStamp=" + updateTimeStamp
				+ ", mOriginalFood=" + originalFood
				+ ", mUnionMembers=" + unionMembers
				+ ", mUnprovedUnionMembers=" + unprovedUnionMembers
				+ ", mAllianceTrainQueue=" + allianceTrainQueue
				+ ", mMineList=" + mineList + "]";

	}
}
