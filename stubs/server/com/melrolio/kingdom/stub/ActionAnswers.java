/*
 * Part of the stand-in game server (see GameServer): the answers for actions and battles. Each
 * server keeps the player's marches (212; attacks and hunts sent with 209 and 219 join them, and a
 * march ended with 220 brings its troops back to the start city), alliance fights (type 99 in the
 * list; none until a test starts one) and one battle per fight the player can command. A battle
 * lasts LAST_ROUND rounds; each command (211) ends a round.
 */
package com.melrolio.kingdom.stub;

import static com.melrolio.kingdom.stub.GameServer.num;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ActionAnswers implements GameServer.Area {
	static final int LAST_ROUND = 3, ROUND_SECONDS = 30, FIELD_LENGTH = 400, CALLBACK_COINS = 2, ALLIANCE_COINS = 20, WITHDRAW_COINS = 20;

	/** One march: type 1 to attack, 2 attacking, 4 being attacked, 5 to hunt, 6 hunting, ...; time in seconds. */
	public static final class Action {
		public String id;
		public int type, toX, toY;
		public long time;
		public int[] troops;

		Action(String id, int type, long time, int toX, int toY, int... troops) {
			this.id = id;
			this.type = type;
			this.time = time;
			this.toX = toX;
			this.toY = toY;
			this.troops = troops;
		}
	}

	/** An alliance fight (type 99 in the list): its fight type (1, 2, 3, 4, 11) and whether the player commands it. */
	public static final class Fight {
		public String id, alliance;
		public int type, mine;
		public long end;
		public boolean commander;
		public int[] troops;

		Fight(String id, int type, int mine, long end, String alliance, boolean commander, int... troops) {
			this.id = id;
			this.type = type;
			this.mine = mine;
			this.end = end;
			this.alliance = alliance;
			this.commander = commander;
			this.troops = troops;
		}
	}

	/** A battle's round, its end (s) and each side's four troops: count, direction, target, distance, wounded. */
	public static final class Battle {
		public int round = 1, type;
		public long roundEnd;
		public final int[][] own = new int[4][], opponent = new int[4][];
		/** Traps: position, distance, level. */
		public final List<int[]> traps = new ArrayList<>();
	}

	public static final class State {
		public final List<Action> actions = new ArrayList<>();
		public final List<Fight> fights = new ArrayList<>();
		public final Map<String, Battle> battles = new LinkedHashMap<>();
		private int marches = 3;

		/** Starts an alliance fight of this type (the city's task list shows it too), with its battle. */
		public synchronized Fight fight(String id, int type, boolean commander, int... troops) {
			long now = System.currentTimeMillis() / 1000;
			Fight f = new Fight(id, type, 7, now + 600, "Allies", commander, troops);
			fights.add(f);
			battles.put(id, battle(type, now, troops));
			return f;
		}
	}

	private static final Map<GameServer, State> STATES = new WeakHashMap<>();

	/** This server's marches, fights and battles, made on first use. */
	public static synchronized State state(GameServer server) {
		return STATES.computeIfAbsent(server, s -> {
			long now = System.currentTimeMillis() / 1000;
			State st = new State();
			Collections.addAll(st.actions, new Action("a1", 1, now + 600, 15, 25, 100, 20, 0, 0),
					new Action("a2", 6, now - 300, 12, 22, 50, 0, 0, 0),
					new Action("a3", 2, now + 900, 30, 40, 80, 40, 30, 5));
			st.battles.put("a3", battle(2, now, new int[] { 80, 40, 30, 5 }));
			return st;
		});
	}

	/** Starts a march of the player's (1 to attack, 5 to hunt) to x, y, ten minutes long, with the troops sent. */
	static synchronized void march(GameServer server, int type, int x, int y, int[] troops) {
		State st = state(server);
		st.actions.add(new Action("a" + ++st.marches, type, System.currentTimeMillis() / 1000 + 600, x, y, troops));
	}

	static Battle battle(int type, long now, int[] troops) {
		Battle b = new Battle();
		b.type = type;
		b.roundEnd = now + ROUND_SECONDS;
		for (int i = 0; i < 4; i++) {
			b.own[i] = new int[] { troops[i], 3, i, 10, 0 };
			b.opponent[i] = new int[] { i < 2 ? 50 : 0, 2, 0, 200, 0 };
		}
		b.traps.add(new int[] { 100, 150, 1 });
		return b;
	}

	private static Action action(State st, String id) {
		for (Action a : st.actions)
			if (a.id.equals(id))
				return a;
		return null;
	}

	private static Fight fight(State st, String id) {
		for (Fight f : st.fights)
			if (f.id.equals(id))
				return f;
		return null;
	}

	/** A battle's state (210, 211): round, field length, round end, the two sides in the fight type's order, traps, turrets, permission. */
	private static String battleReply(String token, Battle b, boolean alliance, boolean commander) {
		if (b.round >= LAST_ROUND)
			return GameServer.ok(token, 100);
		List<Object> f = new ArrayList<>();
		Collections.addAll(f, b.round, FIELD_LENGTH, b.roundEnd);
		int[][] first = b.type == 4 ? b.opponent : b.own, second = b.type == 4 ? b.own : b.opponent;
		if (b.type == 2 || b.type == 4)
			for (int[][] side : new int[][][] { first, second })
				for (int[] t : side)
					for (int v : t)
						f.add(v);
		f.add(b.traps.size());
		for (int[] t : b.traps)
			for (int v : t)
				f.add(v);
		f.add(0);
		if (alliance)
			f.add(commander ? 1 : 0);
		return GameServer.ok(token, f.toArray());
	}


	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		synchronized (ActionAnswers.class) {
			State st = state(server);
			GameServer.City city = server.city;
			switch (cmd) {
			case 212: { // marches: n x [id, type, time, from x, y, to x, y, text, 4 troops]; fights: n x
						// [id, mine, end, text, type, alliance, 4 troops]
				List<Object> f = new ArrayList<>();
				f.add(st.actions.size());
				for (Action a : st.actions)
					Collections.addAll(f, a.id, a.type, a.time, GameServer.arg(l, 0), GameServer.arg(l, 1), a.toX, a.toY,
							"", a.troops[0], a.troops[1], a.troops[2], a.troops[3]);
				f.add(st.fights.size());
				for (Fight g : st.fights)
					Collections.addAll(f, g.id, g.mine, g.end, "", g.type, g.alliance, g.troops[0], g.troops[1],
							g.troops[2], g.troops[3]);
				return GameServer.ok(token, f.toArray());
			}
			case 220: { // id, 0 (march) or 1 (alliance fight): callback, harvest, or withdraw from a battle
				String id = GameServer.arg(l, 0);
				Action a = num(l, 1) == 0 ? action(st, id) : null;
				Fight g = num(l, 1) == 1 ? fight(st, id) : null;
				if (a == null && g == null)
					return GameServer.fail(token, "No such action.");
				int type = a != null ? a.type : g.type;
				if (a != null && type == 6) {
					st.actions.remove(a);
					GameServer.bring(a.troops, city.troops);
					city.money += 500;
					return GameServer.ok(token, 0, 500);
				}
				int coins = type == 2 || type == 4 ? WITHDRAW_COINS : g != null ? ALLIANCE_COINS : CALLBACK_COINS;
				if (city.coins < coins)
					return GameServer.fail(token, "Not enough coins.");
				city.coins -= coins;
				if (a != null) {
					st.actions.remove(a);
					GameServer.bring(a.troops, city.troops);
				} else {
					st.fights.remove(g);
				}
				st.battles.remove(id);
				return GameServer.ok(token);
			}
			case 210: // battle state: x, y, fight id, alliance war type
			case 211: { // command: x, y, fight id, round, troop, direction, target, alliance war type
				String id = GameServer.arg(l, 2);
				Battle b = st.battles.get(id);
				if (b == null)
					return GameServer.fail(token, "No such fight.");
				boolean alliance = num(l, cmd == 210 ? 3 : 7) > 0;
				Fight g = fight(st, id);
				if (cmd == 211 && b.round < LAST_ROUND) {
					int troop = num(l, 4);
					if (troop >= 0 && troop < 4) {
						b.own[troop][1] = num(l, 5);
						b.own[troop][2] = num(l, 6);
					}
					b.round++;
					b.roundEnd = now + ROUND_SECONDS;
					if (b.round >= LAST_ROUND)
						st.actions.remove(action(st, id));
				}
				return battleReply(token, b, alliance, g != null && g.commander);
			}
			default:
				return null;
			}
		}
	}
}
