/*
 * Part of the stand-in game server (see GameServer): the answers for the kingdom (202), map, city lists, dispatch
 * and transport. The map is empty land except the player's cities (server.cities: the start city and those made
 * with 237), and a few spots placed around the start city on first use: a rival's city, a free wood oasis and a
 * free fortified point. Occupying (209) a free fortified point or oasis makes it the player's; resigning it (241)
 * frees it again. Troops sent (209, 219) leave the sending city for the player's own city or spot, or for a march
 * (ActionAnswers) when they attack or hunt; a call back (221) or resignation (241) brings a spot's troops home.
 */
package com.melrolio.kingdom.stub;

import static com.melrolio.kingdom.stub.GameServer.num;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WorldAnswers implements GameServer.Area {
	/** One occupied map spot: level (1 city, 2 branch city, 3 fortified, 4-7 oasis), owner, name, count, alliance. */
	static final class Spot {
		int level, count;
		String owner, name, alliance;
		/** The player's troops there. */
		final int[] troops = new int[4];

		Spot(int level, String owner, String name, int count, String alliance) {
			this.level = level;
			this.owner = owner;
			this.name = name;
			this.count = count;
			this.alliance = alliance;
		}
	}

	/** The server whose world this is: the answers object outlives a test's server, the world does not. */
	private GameServer owner;
	/** "x,y" -> spot, besides the player's own cities. */
	final Map<String, Spot> spots = new LinkedHashMap<>();

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		if (owner != server) {
			owner = server;
			spots.clear();
			GameServer.City c = server.city;
			spots.put(key(c.x + 2, c.y), new Spot(1, "Rival", "Rivaltown", 3, "Wolves"));
			spots.put(key(c.x, c.y + 2), new Spot(4, "", "", 1, ""));
			spots.put(key(c.x - 2, c.y), new Spot(3, "", "", 1, ""));
		}
		GameServer.City city = server.city;
		switch (cmd) {
		case 202: { // kingdom info: id, kingdom, money, coins, time, alliance, tag; cities: n x [x, y, loyalty, name, food,
					// population, wood, stone, iron, 4 troops]; oases: n x [x, y, type 1-4, level, output, 4 troops, name];
					// forts: n x [x, y, level, wall, output, 4 troops]; save time, member role, join time
			GameServer.Player p = server.byToken(token);
			List<Object> f = new ArrayList<>(), oases = new ArrayList<>(), forts = new ArrayList<>();
			Collections.addAll(f, 1, city.kingdom, city.money, city.coins, now,
					p == null ? "" : AllianceAnswers.allianceOf(server, p.name), "#", server.cities.size());
			for (GameServer.City c : server.cities) {
				Collections.addAll(f, c.x, c.y, c.loyalty, c.name, c.food, c.population, c.wood, c.stone, c.iron);
				troops(f, c.troops);
			}
			for (Map.Entry<String, Spot> e : spots.entrySet()) {
				Spot s = e.getValue();
				String[] xy = e.getKey().split(",");
				if (s.level == 3 && s.owner.equals(city.kingdom)) {
					Collections.addAll(forts, xy[0], xy[1], s.count, 0, BuildingAnswers.output(s.count));
					troops(forts, s.troops);
				} else if (s.level >= 4 && s.owner.equals(city.kingdom)) {
					Collections.addAll(oases, xy[0], xy[1], s.level - 3, s.count, BuildingAnswers.output(s.count));
					troops(oases, s.troops);
					oases.add(s.name);
				}
			}
			f.add(oases.size() / 10);
			f.addAll(oases);
			f.add(forts.size() / 9);
			f.addAll(forts);
			Collections.addAll(f, now, 0, 0);
			return GameServer.ok(token, f.toArray());
		}
		case 201: { // map: centre x, y, or 0, 0 and a player name; 7 columns of 7 spots [x, y, owner, level, name, count, alliance]
			int cx = num(l, 0), cy = num(l, 1);
			String name = GameServer.arg(l, 2);
			if (!name.isEmpty()) {
				int[] at = find(city, name);
				if (at == null)
					return GameServer.fail(token, "No such player.");
				cx = at[0];
				cy = at[1];
			}
			List<Object> f = new ArrayList<>();
			for (int x = cx - 3; x <= cx + 3; x++)
				for (int y = cy - 3; y <= cy + 3; y++) {
					Spot s = spotAt(city, x, y);
					if (s == null)
						s = new Spot(0, "", "", 0, "");
					f.add(x);
					f.add(y);
					f.add(s.owner.isEmpty() ? "#" : s.owner);
					f.add(s.level);
					f.add(s.name.isEmpty() ? "#" : s.name);
					f.add(s.count);
					f.add(s.alliance.isEmpty() ? "#" : s.alliance);
				}
			return GameServer.ok(token, f.toArray());
		}
		case 209: { // dispatch, occupy or attack: from x, y, to x, y, four troop counts
			Spot target = spotAt(city, num(l, 2), num(l, 3));
			if (num(l, 4) + num(l, 5) + num(l, 6) + num(l, 7) <= 0)
				return GameServer.lines(token, 2091);
			if (target == null)
				return GameServer.lines(token, 2090);
			if (num(l, 2) == num(l, 0) && num(l, 3) == num(l, 1))
				return GameServer.lines(token, 2092);
			int[] sent = send(server, l);
			if (sent == null)
				return GameServer.lines(token, 2091);
			if (target.level >= 3 && target.owner.isEmpty()) // occupying a free fortified point or oasis
				target.owner = city.kingdom;
			GameServer.City to = server.cityAt(num(l, 2), num(l, 3));
			if (to != null)
				GameServer.bring(sent, to.troops);
			else if (target.owner.equals(city.kingdom))
				GameServer.bring(sent, target.troops);
			else
				ActionAnswers.march(server, 1, num(l, 2), num(l, 3), sent);
			return GameServer.ok(token);
		}
		case 219: { // hunt: from x, y, to x, y, four troop counts; only at an oasis
			Spot target = spotAt(city, num(l, 2), num(l, 3));
			if (target == null || target.level < 4)
				return GameServer.lines(token, 2190);
			int[] sent = send(server, l);
			if (sent == null)
				return GameServer.fail(token, "Too few troops.");
			ActionAnswers.march(server, 5, num(l, 2), num(l, 3), sent);
			return GameServer.ok(token);
		}
		case 242: { // transport: from x, y, to x, y, wood, stone, iron, food; only to the player's own spots
			Spot target = spotAt(city, num(l, 2), num(l, 3));
			if (target == null || !target.owner.equals(city.kingdom))
				return GameServer.lines(token, 2420);
			return GameServer.ok(token);
		}
		case 221: // call back the troops at x, y to the start city
		case 241: { // resign the spot at x, y: its troops come back and it is free again
			Spot target = spots.get(key(num(l, 0), num(l, 1)));
			if (target != null && target.owner.equals(city.kingdom)) {
				GameServer.bring(target.troops, city.troops);
				if (cmd == 241)
					target.owner = "";
			}
			return GameServer.ok(token);
		}
		case 240: { // scout x, y: there must be someone there
			Spot target = spotAt(city, num(l, 0), num(l, 1));
			if (target == null || target.owner.isEmpty())
				return GameServer.lines(token, 2400);
			return GameServer.ok(token);
		}
		case 237: { // create a city: first city x, y, target x, y, name
			int x = num(l, 2), y = num(l, 3);
			String name = GameServer.arg(l, 4);
			for (Spot s : spots.values())
				if (s.name.equals(name))
					return GameServer.lines(token, 2373);
			for (GameServer.City c : server.cities)
				if (name.equals(c.name))
					return GameServer.lines(token, 2373);
			if (spotAt(city, x, y) != null)
				return GameServer.lines(token, 2370);
			GameServer.City made = new GameServer.City();
			made.name = name;
			made.x = x;
			made.y = y;
			server.cities.add(made);
			return GameServer.ok(token);
		}
		case 254: { // move a city: from x, y, to x, y; the target must be empty land
			int fx = num(l, 0), fy = num(l, 1), tx = num(l, 2), ty = num(l, 3);
			if (spotAt(city, tx, ty) != null)
				return GameServer.fail(token, "The spot is taken.");
			GameServer.City moved = server.cityAt(fx, fy);
			if (moved != null) {
				moved.x = tx;
				moved.y = ty;
			}
			return GameServer.ok(token);
		}
		default:
			return null;
		}
	}

	/** The spot at x, y: one of the player's cities (1 the start city, 2 another), else a stored spot, else null (empty land). */
	private Spot spotAt(GameServer.City city, int x, int y) {
		GameServer.City c = owner.cityAt(x, y);
		if (c != null)
			return new Spot(c == city ? 1 : 2, city.kingdom, c.name, 1, "");
		return spots.get(key(x, y));
	}

	/** The troop counts of arguments 4-7, taken from the player's city at arguments 0, 1; null if it holds fewer. */
	private static int[] send(GameServer server, List<String> l) {
		GameServer.City from = server.cityAt(num(l, 0), num(l, 1));
		return from == null ? null : GameServer.send(from.troops, l, 4);
	}

	private static void troops(List<Object> f, int[] troops) {
		for (int t : troops)
			f.add(t);
	}

	/** Where a player (by owner name, or a city by its name) is; null if nowhere. */
	private int[] find(GameServer.City city, String name) {
		if (name.equals(city.kingdom))
			return new int[] { city.x, city.y };
		for (GameServer.City c : owner.cities)
			if (name.equals(c.name))
				return new int[] { c.x, c.y };
		for (Map.Entry<String, Spot> e : spots.entrySet())
			if (e.getValue().owner.equals(name) || e.getValue().name.equals(name)) {
				String[] xy = e.getKey().split(",");
				return new int[] { Integer.parseInt(xy[0]), Integer.parseInt(xy[1]) };
			}
		return null;
	}

	private static String key(int x, int y) {
		return x + "," + y;
	}

}
