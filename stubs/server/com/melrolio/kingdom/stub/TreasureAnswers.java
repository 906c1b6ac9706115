/*
 * Part of the stand-in game server (see GameServer): the answers for treasures and the general.
 * Each server keeps one general (hero) with a bag of up to 30 treasure stacks; the treasure table
 * (227) is fixed. Ids of 10000 and above carry an enhance level: type * 10000 + level.
 */
package com.melrolio.kingdom.stub;

import static com.melrolio.kingdom.stub.GameServer.num;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TreasureAnswers implements GameServer.Area {
	/** The treasure table: type, name, kind, level, price, then attack, defence, speed, fortune. */
	static final Object[][] TABLE = { { 1, "Nugget", 1, 0, 2000, 0, 0, 0, 0 },
			{ 6, "Ring", 2, 1, 5000, 0, 0, 0, 10 }, { 16, "Armor", 3, 1, 6000, 0, 10, 0, 0 },
			{ 31, "Sword", 4, 1, 5000, 10, 0, 0, 0 }, { 46, "Horse", 5, 1, 5000, 0, 0, 10, 0 },
			{ 61, "Manual", 6, 1, 8000, 2, 2, 2, 2 }, { 76, "Chest", 7, 1, 2000, 0, 0, 0, 0 },
			{ 96, "Stone", 9, 0, 2000, 0, 0, 0, 0 }, { 97, "Silver Box", 10, 0, 4000, 0, 0, 0, 0 },
			{ 98, "Gold Box", 10, 0, 8000, 0, 0, 0, 0 } };
	/** Stones an enhance from level n needs (the client's table). */
	static final int[] ENHANCE_STONES = { 4, 5, 6, 8, 9, 11, 13, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38 };
	static final int BAG_SIZE = 30, RESET_COINS = 20;

	/** The general and the bag. Attributes: attack, speed, defence, fortune; slots: armor, sword, horse, manual, ring. */
	public static final class Hero {
		public int title = 3, medal = 1, prestige = 120, honor = 500, maxHonor = 1000;
		public int[] skills = { 1, 0, 2, 0, 0 }, skillCosts = { 2, 1, 3, 1, 1 };
		public int skillPoints = 3, skillPointsSpent = 6, attributePoints = 3;
		public int[] attributes = { 25, 3, 22, 21 }, bonuses = { 5, 0, 2, 0 };
		public int[] equipped = { 16, 0, 0, 0, 0 };
		/** Stacks of {id, count}, at most 30. */
		public final List<int[]> bag = new ArrayList<>();

		Hero() {
			Collections.addAll(bag, new int[] { 31, 2 }, new int[] { 96, 10 }, new int[] { 97, 1 },
					new int[] { 76, 1 }, new int[] { 1, 3 });
		}

		/** How many of this id the bag holds. */
		public int count(int id) {
			for (int[] s : bag)
				if (s[0] == id)
					return s[1];
			return 0;
		}

		/** Adds to the id's stack or a new one; false when the bag has no room. */
		public boolean add(int id, int n) {
			for (int[] s : bag)
				if (s[0] == id) {
					s[1] += n;
					return true;
				}
			if (bag.size() >= BAG_SIZE)
				return false;
			bag.add(new int[] { id, n });
			return true;
		}

		public void take(int id, int n) {
			for (int[] s : bag)
				if (s[0] == id) {
					s[1] -= n;
					if (s[1] <= 0)
						bag.remove(s);
					return;
				}
		}
	}

	private static final Map<GameServer, Hero> HEROES = new WeakHashMap<>();

	/** This server's general, made on first use. */
	public static synchronized Hero hero(GameServer server) {
		return HEROES.computeIfAbsent(server, s -> new Hero());
	}

	static int type(int id) {
		return id < 10000 ? id : id / 10000;
	}

	static Object[] entry(int type) {
		for (Object[] e : TABLE)
			if ((Integer) e[0] == type)
				return e;
		return null;
	}

	/** The equipment slot of a type (armor, sword, horse, manual, ring), or -1. */
	static int slot(int type) {
		return type >= 16 && type <= 30 ? 0 : type >= 31 && type <= 45 ? 1 : type >= 46 && type <= 60 ? 2
				: type >= 61 && type <= 75 ? 3 : type >= 6 && type <= 15 ? 4 : -1;
	}

	/** Coins a purchase of n costs: resources 20000 a coin, money 2000, treasures by their price. */
	static int cost(int type, int n) {
		if (type >= 1001 && type <= 1004)
			return (n + 19999) / 20000;
		if (type == 1005)
			return (n + 1999) / 2000;
		Object[] e = entry(type);
		return e == null ? -1 : n * ((Integer) e[4] / (type >= 96 ? 2000 : 500));
	}


	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		synchronized (TreasureAnswers.class) {
			Hero h = hero(server);
			GameServer.City city = server.city;
			switch (cmd) {
			case 227: { // treasure table: n x [name, kind, level, price, speed, attack, defence, fortune]
				List<Object> f = new ArrayList<>();
				f.add(TABLE.length);
				for (Object[] e : TABLE)
					Collections.addAll(f, e[1], e[2], e[3], e[4], e[7], e[5], e[6], e[8]);
				return GameServer.ok(token, f.toArray());
			}
			case 222: { // the general: id, title, medal, 5 x [skill, cost], prestige, attributes,
						// bonuses, equipped, n x [id, count], skill points, attribute points, honor, max
				List<Object> f = new ArrayList<>();
				Collections.addAll(f, 1, h.title, h.medal);
				for (int i = 0; i < 5; i++)
					Collections.addAll(f, h.skills[i], h.skillCosts[i]);
				f.add(h.prestige);
				for (int a : h.attributes)
					f.add(a);
				for (int b : h.bonuses)
					f.add(b);
				for (int e : h.equipped)
					f.add(e);
				f.add(h.bag.size());
				for (int[] s : h.bag)
					Collections.addAll(f, s[0], s[1]);
				Collections.addAll(f, h.skillPoints, h.attributePoints, h.honor, h.maxHonor);
				return GameServer.ok(token, f.toArray());
			}
			case 223: { // 5 skill flags, then speed, attack, defence, fortune points to add
				for (int i = 0; i < 5; i++)
					if (num(l, i) == 1) {
						if (h.skillPoints < h.skillCosts[i])
							return GameServer.lines(token, 2230);
						h.skillPoints -= h.skillCosts[i];
						h.skillPointsSpent += h.skillCosts[i];
						h.skills[i]++;
						h.skillCosts[i]++;
					}
				int[] add = { num(l, 6), num(l, 5), num(l, 7), num(l, 8) };
				int sum = add[0] + add[1] + add[2] + add[3];
				if (sum < 0 || sum > h.attributePoints)
					return GameServer.lines(token, 2230);
				for (int i = 0; i < 4; i++)
					h.attributes[i] += add[i];
				h.attributePoints -= sum;
				return GameServer.ok(token);
			}
			case 224: // reset for 20 coins: 2 the attributes (to 20, 0, 20, 20), 1 the skills
				if (city.coins < RESET_COINS)
					return GameServer.lines(token, 2240);
				city.coins -= RESET_COINS;
				if (num(l, 0) == 2) {
					int[] base = { 20, 0, 20, 20 };
					for (int i = 0; i < 4; i++) {
						h.attributePoints += Math.max(0, h.attributes[i] - base[i]);
						h.attributes[i] = Math.min(h.attributes[i], base[i]);
					}
				} else {
					h.skillPoints += h.skillPointsSpent;
					h.skillPointsSpent = 0;
					for (int i = 0; i < 5; i++) {
						h.skills[i] = 0;
						h.skillCosts[i] = 1;
					}
				}
				return GameServer.ok(token);
			case 225: { // id, then 1 equip or 0 take off
				int id = num(l, 0), slot = slot(type(id));
				if (slot < 0)
					return GameServer.fail(token, "This treasure can not be equipped.");
				if (num(l, 1) == 1) {
					if (h.count(id) <= 0)
						return GameServer.fail(token, "You do not have this treasure.");
					if (h.equipped[slot] > 0)
						return GameServer.lines(token, 2252);
					h.take(id, 1);
					h.equipped[slot] = id;
				} else {
					if (h.equipped[slot] != id)
						return GameServer.fail(token, "This treasure is not equipped.");
					if (!h.add(id, 1))
						return GameServer.lines(token, 2250);
					h.equipped[slot] = 0;
				}
				return GameServer.ok(token);
			}
			case 228: { // sell to the NPC: id, number -> the number sold
				int id = num(l, 0), n = num(l, 1);
				Object[] e = entry(type(id));
				if (n <= 0 || n > h.count(id) || e == null)
					return GameServer.lines(token, 2280);
				h.take(id, n);
				city.money += n * (Integer) e[4];
				return GameServer.ok(token, n);
			}
			case 238: { // open: boxes (5 or 10 coins) give a treasure, chests money
				int id = num(l, 0), coins = id == 97 ? 5 : id == 98 ? 10 : 0;
				if (h.count(id) <= 0 || !(id == 97 || id == 98 || id >= 76 && id <= 85) || city.coins < coins)
					return GameServer.lines(token, 2380);
				if (coins > 0) {
					if (!h.add(46, 1))
						return GameServer.lines(token, 2380);
					h.take(id, 1);
					city.coins -= coins;
					return GameServer.ok(token, 0, 46);
				}
				h.take(id, 1);
				city.money += 1000;
				return GameServer.ok(token, 1, 1000);
			}
			case 251: { // buy: x, y, type, amount -> the amount bought
				int type = num(l, 2), n = num(l, 3), coins = cost(type, n);
				if (n <= 0 || coins < 0)
					return GameServer.lines(token, 2511);
				if (coins > city.coins)
					return GameServer.lines(token, 2510);
				if (type < 1001 && !h.add(type, n))
					return GameServer.lines(token, 2512);
				city.coins -= coins;
				if (type == 1001)
					city.wood += n;
				else if (type == 1002)
					city.stone += n;
				else if (type == 1003)
					city.iron += n;
				else if (type == 1004)
					city.food += n;
				else if (type == 1005)
					city.money += n;
				return GameServer.ok(token, n);
			}
			case 256: { // enhance one treasure to the next level with stones
				int id = num(l, 0), type = type(id), level = id < 10000 ? 0 : id % 10000;
				if (h.count(id) <= 0 || slot(type) < 0 || level >= 20)
					return GameServer.lines(token, 2560);
				if (h.count(96) < ENHANCE_STONES[level])
					return GameServer.lines(token, 2563);
				h.take(96, ENHANCE_STONES[level]);
				h.take(id, 1);
				if (!h.add(type * 10000 + level + 1, 1)) {
					h.add(id, 1);
					return GameServer.lines(token, 2562);
				}
				return GameServer.ok(token);
			}
			default:
				return null;
			}
		}
	}
}
