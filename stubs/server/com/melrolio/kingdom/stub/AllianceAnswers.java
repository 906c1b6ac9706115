/*
 * Part of the stand-in game server (see GameServer): the answers for the alliance screens. Each
 * server keeps here the alliances (members, applicants, stocks, training queue, events), the 20
 * alliance mines with their logs (the alliance market's goods are the market's, MarketAnswers);
 * join() and apply() put a player into an alliance as the game would, and allianceOf() tells which
 * one a player is in.
 */
package com.melrolio.kingdom.stub;

import static com.melrolio.kingdom.stub.GameServer.num;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AllianceAnswers implements GameServer.Area {
	/** Alliances a list page holds (235), and events an event page holds (213). */
	private static final int LIST_PAGE = 25, EVENT_PAGE = 25;

	/** One alliance: its members (name -> title, level, contribution, last login) and stocks. */
	private static final class Alliance {
		final int id;
		final String name;
		String leader, intro;
		int level = 1, prestige = 500, coins = 100, money = 20000, population = 1000, capacity = 100000;
		int wood = 5000, stone = 4000, iron = 3000, food = 2000, foodSpeed = -3600;
		final int[] troops = { 100, 50, 30, 10 };
		final Map<String, int[]> members = new LinkedHashMap<>();
		final List<String> applicants = new ArrayList<>();
		/** [type, start (s), end (s), count, id] */
		final List<Object[]> queue = new ArrayList<>();
		/** [type, time, text] */
		final List<Object[]> events = new ArrayList<>();

		Alliance(int id, String name, String leader) {
			this.id = id;
			this.name = name;
			this.leader = leader;
			this.intro = "Welcome to " + name;
			members.put(leader, new int[] { 1, 1, 0, 0 });
		}

		void event(int type, String text) {
			events.add(0, new Object[] { type, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), text });
		}
	}

	/** Everything one GameServer's alliance answers change. */
	private static final class State {
		final List<Alliance> alliances = new ArrayList<>();
		/** Mine n (1-20): the alliance holding it ("" for none), its guard troops, its log [time (s), name, text]. */
		final String[] mineOwner = new String[21];
		final int[][] mineGuard = new int[21][4];
		final List<List<Object[]>> mineLogs = new ArrayList<>();
		int nextId = 1;

		State() {
			String[] names = { "Knights", "Ravens", "Wolves", "Eagles", "Bears", "Hawks", "Foxes", "Owls", "Stags", "Boars",
					"Swans", "Lynxes" };
			for (String n : names)
				alliances.add(new Alliance(nextId++, n, "leader of " + n));
			for (int i = 0; i <= 20; i++) {
				mineOwner[i] = "";
				mineLogs.add(new ArrayList<>());
			}
			mineOwner[3] = "Ravens";
		}

		Alliance byName(String name) {
			for (Alliance a : alliances)
				if (a.name.equals(name))
					return a;
			return null;
		}

		Alliance of(String player) {
			for (Alliance a : alliances)
				if (a.members.containsKey(player))
					return a;
			return null;
		}
	}

	/** Each server's alliance state. */
	private static final Map<GameServer, State> STATES = new WeakHashMap<>();

	private static State state(GameServer server) {
		return STATES.computeIfAbsent(server, x -> new State());
	}

	/**
	 * Makes the player a member of the alliance (made with the player as leader if there is none)
	 * with a role: 1 leader (the old leader becomes a member), 2 vice leader, 3 member.
	 */
	public static synchronized void join(GameServer server, String player, String alliance, int role) {
		State s = state(server);
		Alliance a = s.byName(alliance);
		if (a == null)
			s.alliances.add(a = new Alliance(s.nextId++, alliance, player));
		if (role == 1 && !a.leader.equals(player)) {
			a.members.get(a.leader)[0] = 3;
			a.leader = player;
		}
		a.members.put(player, new int[] { role, 1, 0, 0 });
	}

	/** Puts the player on the alliance's list of applicants. */
	public static synchronized void apply(GameServer server, String player, String alliance) {
		state(server).byName(alliance).applicants.add(player);
	}

	/** The name of the alliance the player is a member of, or "" for none. */
	public static synchronized String allianceOf(GameServer server, String player) {
		Alliance a = state(server).of(player);
		return a == null ? "" : a.name;
	}

	/** The alliances' names, in the order that ranks them. */
	public static synchronized List<String> names(GameServer server) {
		List<String> names = new ArrayList<>();
		for (Alliance a : state(server).alliances)
			names.add(a.name);
		return names;
	}

	/** The alliance's member names with their titles, or null when there is no such alliance. */
	public static synchronized Map<String, Integer> members(GameServer server, String alliance) {
		Alliance a = state(server).byName(alliance);
		if (a == null)
			return null;
		Map<String, Integer> titles = new LinkedHashMap<>();
		for (Map.Entry<String, int[]> m : a.members.entrySet())
			titles.put(m.getKey(), m.getValue()[0]);
		return titles;
	}

	/** The alliance holding mine n (1-20), "" for none. */
	public static synchronized String mineOwner(GameServer server, int n) {
		return state(server).mineOwner[n];
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		synchronized (AllianceAnswers.class) {
			return answer(server, cmd, token, l, now, state(server));
		}
	}

	private String answer(GameServer server, int cmd, String token, List<String> l, long now, State s) {
		GameServer.Player p = server.byToken(token);
		String me = p != null ? p.name : token;
		Alliance a = s.of(me);
		switch (cmd) {
		case 213: { // events of one type (1-3), one page: 2 ignored, n x [type, time, text]
			List<Object> f = new ArrayList<>();
			List<Object[]> events = new ArrayList<>();
			if (a != null)
				for (Object[] e : a.events)
					if (String.valueOf(e[0]).equals(GameServer.arg(l, 0)))
						events.add(e);
			int page = Math.max(1, num(l, 1));
			List<Object[]> shown = events.subList(Math.min(events.size(), (page - 1) * EVENT_PAGE),
					Math.min(events.size(), page * EVENT_PAGE));
			Collections.addAll(f, page, events.size(), shown.size());
			for (Object[] e : shown)
				Collections.addAll(f, e);
			return GameServer.ok(token, f.toArray());
		}
		case 215: { // create: name
			String name = GameServer.arg(l, 0);
			if (name.isEmpty() || s.byName(name) != null)
				return GameServer.lines(token, 2150);
			if (a != null)
				return GameServer.lines(token, 2161);
			Alliance n = new Alliance(s.nextId++, name, me);
			n.event(1, me + " founded " + name);
			s.alliances.add(n);
			return GameServer.ok(token);
		}
		case 216: { // ask to join: alliance name
			Alliance target = s.byName(GameServer.arg(l, 0));
			if (a != null)
				return GameServer.lines(token, 2161);
			if (target == null)
				return GameServer.lines(token, 2162);
			if (!target.applicants.contains(me))
				target.applicants.add(me);
			return GameServer.ok(token);
		}
		case 217: { // member action: name (the alliance itself to quit), 3 approve / 2, 3 title / -1 remove
			String name = GameServer.arg(l, 0);
			int action = num(l, 1);
			if (a == null)
				return GameServer.lines(token, 2570);
			if (name.equals(a.name)) {
				a.members.remove(me);
				if (a.members.isEmpty() || me.equals(a.leader))
					s.alliances.remove(a);
				else
					a.event(1, me + " left");
			} else if (a.applicants.remove(name)) {
				if (action == 3) {
					a.members.put(name, new int[] { 3, 1, 0, 0 });
					a.event(1, name + " joined");
				}
			} else if (a.members.containsKey(name)) {
				if (action == -1)
					a.members.remove(name);
				else
					a.members.get(name)[0] = action;
			} else {
				return GameServer.fail(token, "No such member: " + name);
			}
			return GameServer.ok(token);
		}
		case 232: { // members: n x [name, level, title, contribution, last login]
			List<Object> f = new ArrayList<>();
			f.add(a == null ? 0 : a.members.size());
			if (a != null)
				for (Map.Entry<String, int[]> m : a.members.entrySet())
					Collections.addAll(f, m.getKey(), m.getValue()[1], m.getValue()[0], m.getValue()[2], m.getValue()[3]);
			return GameServer.ok(token, f.toArray());
		}
		case 233: { // applicants: n x [name, power, title, contribution]
			List<Object> f = new ArrayList<>();
			f.add(a == null ? 0 : a.applicants.size());
			if (a != null)
				for (String name : a.applicants)
					Collections.addAll(f, name, 100, 3, 0);
			return GameServer.ok(token, f.toArray());
		}
		case 234: // new intro
			if (a == null)
				return GameServer.lines(token, 2340);
			a.intro = GameServer.arg(l, 0);
			a.event(1, me + " changed the intro");
			return GameServer.ok(token);
		case 235: { // alliance list page (0, page): pages, n x [name, members, rank, created, leader, intro]
			int page = Math.max(0, num(l, 1));
			List<Object> f = new ArrayList<>();
			int from = Math.min(s.alliances.size(), page * LIST_PAGE), to = Math.min(s.alliances.size(), from + LIST_PAGE);
			Collections.addAll(f, (s.alliances.size() + LIST_PAGE - 1) / LIST_PAGE, to - from);
			for (int i = from; i < to; i++) {
				Alliance x = s.alliances.get(i);
				Collections.addAll(f, x.name, x.members.size(), i + 1, x.id, x.leader, x.intro);
			}
			return GameServer.ok(token, f.toArray());
		}
		case 257: { // alliance info: 8 fields, then 32 more for a member (role 1 leader, 2 vice, 3 member)
			Alliance pending = null;
			for (Alliance x : s.alliances)
				if (x.applicants.contains(me))
					pending = x;
			if (a == null && pending == null)
				return GameServer.lines(token, 2570);
			if (a == null)
				return GameServer.ok(token, pending.id, pending.members.size(), s.alliances.indexOf(pending) + 1,
						pending.level, pending.leader, 0, pending.intro, pending.name);
			// Then: unapproved, contribution, territory, member limit, coins, war points, reputation,
			// prestige, title, money, cooldown (s), iron, gold, honor, shield, stone, food, wood, the
			// four troops, population, the mine's four guards, the upgrade's money, prestige and coins,
			// capacity and food an hour.
			int[] mine = a.members.get(me), g = guard(s, a);
			return GameServer.ok(token, a.id, a.members.size(), s.alliances.indexOf(a) + 1, a.level, a.leader, mine[0],
					a.intro, a.name, a.applicants.size(), mine[2], 0, 50, a.coins, 0, 0, a.prestige, a.name, a.money, 0,
					a.iron, a.money, 0, 0, a.stone, a.food, a.wood, a.troops[0], a.troops[1], a.troops[2], a.troops[3],
					a.population, g[0], g[1], g[2], g[3], 1000 * a.level, 100 * a.level, 10 * a.level, a.capacity,
					a.foodSpeed);
		}
		case 258: { // training queue: n x [type, start, end, count, id]; finished entries join the troops
			if (a == null)
				return GameServer.ok(token, 0);
			for (Iterator<Object[]> it = a.queue.iterator(); it.hasNext();) {
				Object[] q = it.next();
				if ((Long) q[2] <= now) {
					a.troops[(Integer) q[0] - 1] += (Integer) q[3];
					it.remove();
				}
			}
			List<Object> f = new ArrayList<>();
			f.add(a.queue.size());
			for (Object[] q : a.queue)
				Collections.addAll(f, q);
			return GameServer.ok(token, f.toArray());
		}
		case 259: { // attack mine: mine number, then the four troop counts
			int n = num(l, 0);
			if (a == null || n < 1 || n > 20)
				return GameServer.lines(token, 2590);
			if (s.mineOwner[n].equals(a.name))
				return GameServer.lines(token, 2594);
			int[] sent = GameServer.send(a.troops, l, 1);
			if (sent == null)
				return GameServer.lines(token, 2593);
			s.mineOwner[n] = a.name;
			s.mineGuard[n] = sent;
			log(s, n, now, me, "took the mine for " + a.name);
			a.event(2, me + " took mine " + n);
			return GameServer.ok(token);
		}
		case 260: { // scout mine: mine number
			int n = num(l, 0);
			if (a == null || n < 1 || n > 20)
				return GameServer.lines(token, 2600);
			log(s, n, now, me, "scouted the mine");
			return GameServer.ok(token);
		}
		case 262: // upgrade the alliance
			if (a == null)
				return GameServer.lines(token, 2620);
			if (a.level >= 20)
				return GameServer.lines(token, 2624);
			a.level++;
			a.event(1, a.name + " reached level " + a.level);
			return GameServer.ok(token);
		case 263: { // train: type 1-4, count
			int type = num(l, 0), count = num(l, 1);
			if (a == null)
				return GameServer.lines(token, 2635);
			if (type < 1 || type > 4)
				return GameServer.lines(token, 2634);
			if (count <= 0)
				return GameServer.lines(token, 2633);
			a.queue.add(new Object[] { type, now, now + 600L, count, "train" + (s.nextId++) });
			a.event(2, me + " trains " + count);
			return GameServer.ok(token);
		}
		case 264: { // donation: wood, stone, iron, food, money, coins, then the city's x, y
			GameServer.City c = server.city;
			int[] d = new int[6];
			for (int i = 0; i < 6; i++)
				d[i] = num(l, i);
			if (a == null)
				return GameServer.lines(token, 2641);
			if (d[0] > c.wood || d[1] > c.stone || d[2] > c.iron || d[3] > c.food)
				return GameServer.lines(token, 2640);
			if (d[4] > c.money)
				return GameServer.lines(token, 2642);
			if (d[5] > c.coins)
				return GameServer.lines(token, 2643);
			c.wood -= d[0];
			c.stone -= d[1];
			c.iron -= d[2];
			c.food -= d[3];
			c.money -= d[4];
			c.coins -= d[5];
			a.wood += d[0];
			a.stone += d[1];
			a.iron += d[2];
			a.food += d[3];
			a.money += d[4];
			a.coins += d[5];
			a.members.get(me)[2] += d[0] + d[1] + d[2] + d[3];
			a.event(3, me + " donated");
			return GameServer.ok(token);
		}
		case 265: { // the 20 mines: n x [number, name, owner alliance, level, prestige, in war]
			List<Object> f = new ArrayList<>();
			f.add(20);
			for (int n = 1; n <= 20; n++)
				Collections.addAll(f, n, "Mine " + n, s.mineOwner[n], 1 + (n - 1) % 5, 100 * (1 + (n - 1) % 5), 0);
			return GameServer.ok(token, f.toArray());
		}
		case 267: { // 0 reinforce / 1 recall, then the four troop counts, for the alliance's mine
			int n = mineOf(s, a);
			if (n == 0)
				return GameServer.lines(token, 2670);
			int[] moved = GameServer.send(num(l, 0) == 0 ? a.troops : s.mineGuard[n], l, 1);
			if (moved == null)
				return GameServer.lines(token, 2672);
			int[] to = num(l, 0) == 0 ? s.mineGuard[n] : a.troops;
			for (int i = 0; i < 4; i++)
				to[i] += moved[i];
			log(s, n, now, me, num(l, 0) == 0 ? "reinforced the mine" : "called troops back");
			return GameServer.ok(token);
		}
		case 269: { // speed up a training: its id, the coin option
			for (Object[] q : a == null ? new ArrayList<Object[]>() : a.queue)
				if (q[4].equals(GameServer.arg(l, 0))) {
					q[2] = now;
					return GameServer.ok(token);
				}
			return GameServer.lines(token, 2691);
		}
		case 270: { // abandon the alliance's mine
			int n = mineOf(s, a);
			if (n == 0)
				return GameServer.lines(token, 2700);
			for (int i = 0; i < 4; i++)
				a.troops[i] += s.mineGuard[n][i];
			s.mineGuard[n] = new int[4];
			s.mineOwner[n] = "";
			log(s, n, now, me, "abandoned the mine");
			return GameServer.ok(token);
		}
		case 271: // daily gift
			return a == null ? GameServer.lines(token, 2710) : GameServer.ok(token);
		case 272: { // mine log: mine number; n x [time (s), name, text]
			int n = num(l, 0);
			if (a == null)
				return GameServer.lines(token, 2721);
			List<Object> f = new ArrayList<>();
			List<Object[]> log = n >= 1 && n <= 20 ? s.mineLogs.get(n) : new ArrayList<Object[]>();
			f.add(log.size());
			for (Object[] e : log)
				Collections.addAll(f, e);
			return GameServer.ok(token, f.toArray());
		}
		case 276: { // buy a resource with alliance coins: type 1001-1005, amount; 1 coin buys 20000 (money 2000)
			int type = num(l, 0), amount = num(l, 1);
			if (a == null)
				return GameServer.lines(token, 2762);
			if (type < 1001 || type > 1005)
				return GameServer.lines(token, 2763);
			int cost = (amount + (type == 1005 ? 1999 : 19999)) / (type == 1005 ? 2000 : 20000);
			if (cost > a.coins)
				return GameServer.lines(token, 2760);
			a.coins -= cost;
			if (type == 1001)
				a.wood += amount;
			else if (type == 1002)
				a.stone += amount;
			else if (type == 1003)
				a.iron += amount;
			else if (type == 1004)
				a.food += amount;
			else
				a.money += amount;
			a.event(3, me + " bought " + amount);
			return GameServer.ok(token, amount);
		}
		case 950: // invite friends: the e-mail text; 0 = sent
			return GameServer.ok(token, 0);
		default:
			return null;
		}
	}


	/** The number of the mine the alliance holds, or 0. */
	private static int mineOf(State s, Alliance a) {
		for (int n = 1; a != null && n <= 20; n++)
			if (s.mineOwner[n].equals(a.name))
				return n;
		return 0;
	}

	private static int[] guard(State s, Alliance a) {
		int n = mineOf(s, a);
		return n == 0 ? new int[4] : s.mineGuard[n];
	}

	private static void log(State s, int n, long now, String name, String text) {
		s.mineLogs.get(n).add(new Object[] { now, name, text });
	}
}
