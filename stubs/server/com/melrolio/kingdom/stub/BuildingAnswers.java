/*
 * Part of the stand-in game server (see GameServer): the answers for the building screens, tech, training, news and speed-up.
 * An upgrade, training, trap/turret or tech order adds a task to the city's task queue (248): [type, seconds, count].
 */
package com.melrolio.kingdom.stub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BuildingAnswers implements GameServer.Area {
	/** Troop table (206), one row a type: wood, stone, iron, crop, time, hp, damage, defense, view, speed, carry, oil, people. */
	static final int[][] TROOPS = { { 50, 30, 20, 10, 60, 100, 20, 15, 1, 5, 30, 1, 1 },
			{ 120, 60, 80, 40, 120, 200, 40, 30, 1, 10, 60, 2, 2 },
			{ 80, 40, 100, 30, 90, 80, 35, 10, 3, 6, 20, 1, 1 },
			{ 300, 200, 250, 100, 300, 150, 80, 20, 5, 3, 10, 4, 4 } };
	/** Tech list (229): name, hint; levels below, a level costs its number times 100 and takes 5 minutes. */
	final String[][] techs = { { "Farming", "More food" }, { "Masonry", "More stone" }, { "Mining", "More iron" },
			{ "Forestry", "More wood" } };
	final int[] techLevels = new int[techs.length];
	/** Traps and turrets (214, 207) by "x,y" as the client sends them: {7 trap | 8 turret, level}. */
	final Map<String, int[]> defenses = new LinkedHashMap<>();
	/** Coins spent on production boosts (246), by resource type 0-3. */
	final int[] enhanced = new int[4];

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		GameServer.City city = server.city;
		switch (cmd) {
		case 204: { // building upgrade: x, y, structure id
			int id = Integer.parseInt(GameServer.arg(l, 2));
			if (task(city, id) != null)
				return GameServer.lines(token, 2040);
			city.tasks.add(new int[] { id, 600, 1 });
			return GameServer.ok(token);
		}
		case 205: { // training: x, y, queue type 51-54, quantity
			int type = Integer.parseInt(GameServer.arg(l, 2)), qty = Integer.parseInt(GameServer.arg(l, 3));
			if (qty <= 0 || type < 51 || type > 54)
				return GameServer.fail(token, "Invalid quantity.");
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
			enhanced[Integer.parseInt(GameServer.arg(l, 2)) - 4] += coins;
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

	private static void add(List<Object> f, Object... values) {
		for (Object v : values)
			f.add(v);
	}
}
