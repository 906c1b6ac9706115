/*
 * Holds the full state of one city: position, resources and their rates, stats and counts in
 * public fields, plus private maps. Buildings are kept per index and created on demand. Task queue
 * units are grouped into lists by task type. addTask appends to a list, getUnit and getFirstUnit
 * look units up, getAllUnits joins every group into one list, and clear drops the groups while
 * leaving buildings as they are.
 */
package com.melrolio.kingdom.model;

import com.melrolio.kingdom.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class CityDetailUnit {
	public int x;
	public int y;
	public int type;
	public int wall;
	public int garrison;
	public int level;
	public String name;
	public int taxRate;
	public int population;
	public int wood;
	public int stone;
	public int iron;
	public int food;
	public int gold;
	public double woodRate;
	public double stoneRate;
	public double ironRate;
	public double foodRate;
	public double goldRate;
	public int tax;
	public int workers;
	public int troops;

	public int defense;
	public int attack;
	public int hp;
	public int speed;
	public int morale;
	public int range;
	public int cost;
	public int buildingCount = 0;

	private ArrayList pendingUnits = new ArrayList();
	private HashMap buildings = new HashMap();
	private HashMap unitsByType = new HashMap();

	public long[] lastProductionTimes = new long[4];
	public long[] lastUpdateTimes = new long[4];

	public int moat;
	public int market;
	public int barracks;
	public int tower;
	public int gate;
	public int stable;
	public int armory;

	/**
	 * Never returns null: a missing index gets a new empty Building, which is stored so later
	 * calls return the same object.
	 */
	public final Building getBuilding(int index) {
		Building building;
		Integer integerWrapper = Integer.valueOf(index);
		if (buildings.containsKey(integerWrapper)) {
			building = (Building) buildings.get(integerWrapper);
		} else {
			building = new Building();
			buildings.put(integerWrapper, building);
		}
		return building;
	}

	/**
	 * Returns null when the type has no list. For types 7 and 8 it also returns null when no
	 * unit's count equals id, and every count it checks is logged. For other types an id outside
	 * the list throws IndexOutOfBoundsException.
	 */
	public final TaskQueueUnit getUnit(int taskType, int id) {
		Integer integerWrapper = Integer.valueOf(taskType);
		if (unitsByType.containsKey(integerWrapper)) {
			ArrayList units = (ArrayList) unitsByType.get(integerWrapper);
			if (units != null) {
				TaskQueueUnit taskQueueUnit = null;
				// task types 7 and 8 are looked up by count, the others by position
				if (taskType == 7
						|| taskType == 8) {
					TaskQueueUnit currUnit;
					for (Iterator iterator = units.iterator(); iterator
							.hasNext();) {
						currUnit = (TaskQueueUnit) iterator.next();
						Logger.info("unit.Count:" + currUnit.count);
						if (currUnit.count == id) {
							taskQueueUnit = currUnit;
							break;
						}
					}
				} else {
					taskQueueUnit = (TaskQueueUnit) units.get(id);
				}
				return taskQueueUnit;
			}
		}
		return null;
	}

	/**
	 * Only the task map is replaced; buildings and pendingUnits are kept.
	 */
	public final void clear() {
		unitsByType = new HashMap();
	}

	public final void addTask(int taskType, TaskQueueUnit unit) {
		Integer integerWrapper = Integer.valueOf(taskType);
		ArrayList units;
		if (unitsByType.containsKey(integerWrapper)) {
			units = (ArrayList) unitsByType.get(integerWrapper);
		} else {
			units = new ArrayList();
			unitsByType.put(integerWrapper, units);
		}
		units.add(unit);
	}

	/**
	 * For types 7 and 8 this finds the unit whose count is 0, not the first unit in the list.
	 */
	public final TaskQueueUnit getFirstUnit(int taskType) {
		return getUnit(taskType, 0);
	}

	public final ArrayList<TaskQueueUnit> getAllUnits() {
		ArrayList<TaskQueueUnit> allUnits = new ArrayList<TaskQueueUnit>(20);
		// The loop body is empty: the update clause appends each group's list, so units come out
		// grouped by type in HashMap order.
		for (Iterator iterator = unitsByType.values().iterator(); iterator
				.hasNext(); allUnits.addAll((Collection) iterator.next()))
			;
		return allUnits;
	}

	/**
	 * Returns the live list, so changes to it change the queue; null when the type was never
	 * added.
	 */
	public final ArrayList<TaskQueueUnit> getUnitList(int taskType) {
		Integer integerWrapper = Integer.valueOf(taskType);
		if (unitsByType.containsKey(integerWrapper)) {
			return (ArrayList) unitsByType.get(integerWrapper);
		}
		return null;
	}
 
	@Override
	public final String toString() {
		return "City detail Unit :[" + x + ":" + y + "] " + name;
	}
}
