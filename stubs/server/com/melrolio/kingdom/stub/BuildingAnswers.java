/*
 * Part of the stand-in game server (see GameServer): the answers for the city info (203), the building screens, tech,
 * training, news and speed-up. An upgrade, training, trap/turret or tech order adds a task to the city's task queue
 * (248): [type, seconds, count]. An upgrade (204) raises the building's level and training (205) adds the troops at
 * once; a level gives the building's capacity, output and next-level cost by the rules below.
 */
package com.melrolio.kingdom.stub;

import static com.melrolio.kingdom.stub.GameServer.num;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BuildingAnswers implements GameServer.Area {
	/** Troop table (206), one row a type: wood, stone, iron, crop, time, hp, damage, defense, view, speed, carry, oil, people. */
	static final int[][] TROOPS = { { 50, 30, 20, 10, 60, 100, 20, 15, 1, 5, 30, 2, 1 },
			{ 120, 60, 80, 40, 120, 200, 40, 30, 1, 10, 60, 2, 2 },
			{ 80, 40, 100, 30, 90, 80, 35, 10, 3, 6, 20, 1, 1 },
			{ 300, 200, 250, 100, 300, 150, 80, 20, 5, 3, 10, 4, 4 } };
	/** Tech list (229): name, hint; levels below, a level costs its number times 100 and takes 5 minutes. */
	final String[][] techs = { { "Farming", "More food" }, { "Masonry", "More stone" }, { "Mining", "More iron" },
			{ "Forestry", "More wood" } };
	final int[] techLevels = new int[techs.length];
	/** Traps and turrets (214, 207) by "x,y" as the client sends them: {7 trap | 8 turret, level}. */
	final Map<String, int[]> defenses = new LinkedHashMap<>();
	/** When the production boosts (246) end (s), by resource type 0-3; 0 for none. */
	final long[] boostEnds = new long[4];
	/** An upgrade's time (s), and the highest level. */
	static final int UPGRADE_SECONDS = 600, TOP_LEVEL = 20;

	static int capacity(int level) {
		return 1000 * level;
	}

	/** Output an hour. */
	static int output(int level) {
		return 10 * level;
	}

	/** The wood, stone, iron and food each that the next level costs; a tenth of it in people. */
	static int cost(int level) {
		return 100 * (level + 1);
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		GameServer.City city = server.city;
		switch (cmd) {
		case 203: { // city info: x, y; the buildings and factories, in the order KingdomInitLoader reads them
			GameServer.City c = server.cityAt(num(l, 0), num(l, 1));
			if (c == null)
				return GameServer.fail(token, "No such city.");
			List<Object> f = new ArrayList<>();
			int lv = c.level(5); // barracks: level, upgrade; then the city's four troops
			add(f, lv);
			upgrade(f, lv);
			add(f, c.troops[0], c.troops[1], c.troops[2], c.troops[3]);
			lv = c.level(1); // government: level, gold an hour and next, people an hour and next, most people, upgrade
			add(f, lv, output(lv), output(lv + 1), output(lv), output(lv + 1), capacity(lv));
			upgrade(f, lv);
			for (int id = 2; id <= 4; id++) { // warehouse, cranny, market: level, capacity and next, upgrade
				lv = c.level(id);
				add(f, lv, capacity(lv), capacity(lv + 1));
				upgrade(f, lv);
			}
			for (int r = 10; r <= 40; r += 10) { // wood, stone, iron, food: the output an hour three times (rate, gain
				// and net: no upkeep), then 4 factories: level, time, people, output and next, wood, stone, iron, food
				int out = 0;
				for (int id = r + 1; id <= r + 4; id++)
					out += output(c.level(id));
				add(f, out, out, out);
				for (int id = r + 1; id <= r + 4; id++) {
					lv = c.level(id);
					add(f, lv, UPGRADE_SECONDS, cost(lv) / 10, output(lv), output(lv + 1), cost(lv), cost(lv), cost(lv), cost(lv));
				}
			}
			for (long end : boostEnds)
				f.add(end);
			return GameServer.ok(token, f.toArray());
		}
		case 204: { // building upgrade: x, y, structure id
			GameServer.City c = server.cityAt(num(l, 0), num(l, 1));
			int id = Integer.parseInt(GameServer.arg(l, 2));
			if (task(city, id) != null)
				return GameServer.lines(token, 2040);
			if (c == null || c.level(id) >= TOP_LEVEL)
				return GameServer.lines(token, 2042);
			c.levels.put(id, c.level(id) + 1);
			city.tasks.add(new int[] { id, UPGRADE_SECONDS, 1 });
			return GameServer.ok(token);
		}
		case 205: { // training: x, y, queue type 51-54, quantity
			GameServer.City c = server.cityAt(num(l, 0), num(l, 1));
			int type = Integer.parseInt(GameServer.arg(l, 2)), qty = Integer.parseInt(GameServer.arg(l, 3));
			if (c == null || qty <= 0 || type < 51 || type > 54)
				return GameServer.fail(token, "Invalid quantity.");
			c.troops[type - 51] += qty;
			city.tasks.add(new int[] { type, TROOPS[type - 51][4] * qty, qty });
			return GameServer.ok(token);
		}
		case 206: { // troop table: 4 x 13
			List<Object> f = new ArrayList<>();
			for (int[] t : TROOPS)
				for (int v : t)
					f.add(v);
			return GameServer.ok(token, f.toArray());
		}
		case 207: { // build or upgrade a trap (7) or turret (8): x, y, type, tile x, tile y
			int type = Integer.parseInt(GameServer.arg(l, 2));
			int x = Integer.parseInt(GameServer.arg(l, 3)), y = Integer.parseInt(GameServer.arg(l, 4));
			int[] d = defenses.get(x + "," + y);
			if (d != null && d[0] != type || type != 7 && type != 8)
				return GameServer.fail(token, "Another defense stands there.");
			for (int[] t : city.tasks)
				if (t[0] == type && t[2] == x + y * 5)
					return GameServer.lines(token, 2070);
			if (d == null)
				defenses.put(x + "," + y, new int[] { type, 1 });
			else
				d[1]++;
			city.tasks.add(new int[] { type, 45, x + y * 5 });
			return GameServer.ok(token);
		}
		case 214: { // traps: n x [x, y, level, time, people, attack, next attack, defense, damage, wood, stone, iron, food],
					// turrets: m x [x, y, level, time, people, attack, range, hp, morale, speed, cost, defense, damage, wood, stone, iron, food]
			List<Object> traps = new ArrayList<>(), turrets = new ArrayList<>();
			for (Map.Entry<String, int[]> e : defenses.entrySet()) {
				String[] xy = e.getKey().split(",");
				int lv = e.getValue()[1];
				if (e.getValue()[0] == 7)
					add(traps, xy[0], xy[1], lv, 45 * lv, 2, 10 * lv, 10 * lv + 10, 5, 10, 150 * lv, 200 * lv, 100 * lv, 50 * lv);
				else
					add(turrets, xy[0], xy[1], lv, 45 * lv, 2, 20 * lv, 3, 20 * lv, 20 * lv + 20, 1, 1, 10, 20, 300 * lv, 280 * lv,
							600 * lv, 100 * lv);
			}
			List<Object> f = new ArrayList<>();
			f.add(traps.size() / 13);
			f.addAll(traps);
			f.add(turrets.size() / 17);
			f.addAll(turrets);
			return GameServer.ok(token, f.toArray());
		}
		case 229: { // tech list: n x [name, level, cost, time, hint]
			List<Object> f = new ArrayList<>();
			f.add(techs.length);
			for (int i = 0; i < techs.length; i++)
				add(f, techs[i][0], techLevels[i], techLevels[i] * 100, 300, techs[i][1]);
			return GameServer.ok(token, f.toArray());
		}
		case 230: { // tech upgrade: index
			int i = Integer.parseInt(GameServer.arg(l, 0));
			if (i < 0 || i >= techs.length)
				return GameServer.fail(token, "No such tech.");
			for (int[] t : city.tasks)
				if (t[0] == 63 && t[2] == i)
					return GameServer.lines(token, 2302);
			if (techLevels[i] >= 10)
				return GameServer.lines(token, 2301);
			techLevels[i]++;
			city.tasks.add(new int[] { 63, 300, i });
			return GameServer.ok(token);
		}
		case 246: { // production boost: x, y, resource type + 4, coins
			int coins = Integer.parseInt(GameServer.arg(l, 3));
			if (coins != 1 && coins != 5 && coins != 20)
				return GameServer.lines(token, 2302);
			if (coins > city.coins)
				return GameServer.lines(token, 2460);
			city.coins -= coins;
			boostEnds[Integer.parseInt(GameServer.arg(l, 2)) - 4] = now + coins * 3600L; // a coin buys an hour
			return GameServer.ok(token);
		}
		case 247: { // speed-up: task id, coins (1: 15 min, 2: 1 h, 5: 5 h, 10: done)
			int coins = Integer.parseInt(GameServer.arg(l, 1));
			int seconds = coins == 1 ? 900 : coins == 2 ? 3600 : coins == 5 ? 18000 : coins == 10 ? Integer.MAX_VALUE : 0;
			if (seconds == 0)
				return GameServer.lines(token, 2471);
			if (coins > city.coins)
				return GameServer.lines(token, 2470);
			for (Iterator<int[]> it = city.tasks.iterator(); it.hasNext();) {
				int[] t = it.next();
				if (("task" + t[0]).equals(GameServer.arg(l, 0))) {
					city.coins -= coins;
					if ((t[1] -= Math.min(t[1], seconds)) == 0)
						it.remove();
					return GameServer.ok(token);
				}
			}
			return GameServer.fail(token, "No such task.");
		}
		case 255: // production notice: none
			return GameServer.ok(token, 0);
		default:
			return null;
		}
	}

	private static int[] task(GameServer.City city, int type) {
		for (int[] t : city.tasks)
			if (t[0] == type)
				return t;
		return null;
	}

	/** A building's upgrade: time, then the next level's cost in people, wood, stone, iron and food. */
	private static void upgrade(List<Object> f, int level) {
		add(f, UPGRADE_SECONDS, cost(level) / 10, cost(level), cost(level), cost(level), cost(level));
	}

	private static void add(List<Object> f, Object... values) {
		for (Object v : values)
			f.add(v);
	}
}
