/*
 * Part of the stand-in game server (see GameServer): the answers for letters, reports and rank lists.
 * Each server keeps every player's inbox here; letters sent through 996 / 985 land in it, and
 * deliver() puts any letter (a report, for instance) there as the game would.
 */
package com.melrolio.kingdom.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class LetterAnswers implements GameServer.Area {
	/** The rows of one rank page (the client takes a shorter first page as the only page). */
	static final int RANK_PAGE = 25;

	/** One letter: the fields of the list (998) and detail (997) replies. */
	public static final class Letter {
		public int version, type, status;
		public String from, subject, sendTime, content;
	}

	/** Each server's inboxes, by the receiver's name; newest letter first. */
	private static final Map<GameServer, Map<String, List<Letter>>> INBOXES = new WeakHashMap<>();
	private static int versions = 0;

	/** Puts a letter into a player's inbox. Types: 0 letter, 1 alliance letter, 2 war, 3 scout, 4 hunt report. */
	public static synchronized Letter deliver(GameServer server, String to, int type, String from, String subject,
			String content) {
		Letter letter = new Letter();
		letter.version = ++versions;
		letter.type = type;
		letter.from = from;
		letter.subject = subject;
		letter.content = content;
		letter.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		inbox(server, to).add(0, letter);
		return letter;
	}

	/** A player's inbox (made empty on first use). */
	public static synchronized List<Letter> inbox(GameServer server, String name) {
		return INBOXES.computeIfAbsent(server, s -> new LinkedHashMap<>()).computeIfAbsent(name, n -> new ArrayList<>());
	}

	/** A non-negative request number, 0 when it is none. */
	private static int number(String arg) {
		try {
			return Math.max(0, Integer.parseInt(arg.trim()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Letter find(List<Letter> inbox, String version) {
		for (Letter letter : inbox)
			if (String.valueOf(letter.version).equals(version))
				return letter;
		return null;
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		synchronized (LetterAnswers.class) {
			GameServer.Player p = server.byToken(token);
			List<Letter> inbox = p == null ? new ArrayList<>() : inbox(server, p.name);
			Letter letter;
			switch (cmd) {
			case 998: { // letter list from an offset: n x [version, type, subject, time, status, from]
				int offset = number(GameServer.arg(l, 0));
				List<Object> f = new ArrayList<>();
				List<Letter> page = inbox.subList(Math.min(offset, inbox.size()), Math.min(offset + 50, inbox.size()));
				f.add(page.size());
				for (Letter x : page)
					Collections.addAll(f, x.version, x.type, x.subject, x.sendTime, x.status, x.from);
				return GameServer.ok(token, f.toArray());
			}
			case 997: // one letter, read now: token, code, 1 (found), version, type, from, time, subject, content, tag, note
				letter = find(inbox, GameServer.arg(l, 0));
				if (letter == null)
					return GameServer.fail(token, "No such letter.");
				letter.status = 1;
				return GameServer.lines(token, 0, 1, letter.version, letter.type, letter.from, letter.sendTime,
						letter.subject, letter.content, "", "");
			case 984: // delete a letter: version
				letter = find(inbox, GameServer.arg(l, 0));
				if (letter != null)
					inbox.remove(letter);
				return GameServer.ok(token);
			case 996: // letter to a player: receiver, subject, content; 1 = no such player
			case 985: // letter to the alliance (every player here): alliance, subject, content
				if (p == null)
					return GameServer.lines(token, 2000);
				String to = GameServer.arg(l, 0).trim();
				if (to.isEmpty() || cmd == 996 && !server.accounts.containsKey(to))
					return GameServer.ok(token, 1);
				for (String name : cmd == 996 ? List.of(to) : new ArrayList<>(server.accounts.keySet()))
					deliver(server, name, cmd == 996 ? 0 : 1, p.name, GameServer.arg(l, 1), GameServer.arg(l, 2));
				return GameServer.ok(token, 0);
			case 962: { // rank page: page, rank type (0 prestige, 1 alliance, 2 title, 3 achievement)
				// The alliances in their order for the alliance type, else the players in account order.
				List<String> names = "1".equals(GameServer.arg(l, 1).trim()) ? AllianceAnswers.names(server)
						: new ArrayList<>(server.accounts.keySet());
				int page = number(GameServer.arg(l, 0));
				List<Object> f = new ArrayList<>();
				int from = Math.min(page * RANK_PAGE, names.size()), until = Math.min(from + RANK_PAGE, names.size());
				f.add(until - from);
				for (int i = from; i < until; i++) // rank, name, score, statement
					Collections.addAll(f, i + 1, names.get(i), names.size() - i, "");
				return GameServer.ok(token, f.toArray());
			}
			case 963: { // the player's own ranks: prestige, alliance, title, achievement
				int rank = p == null ? 0 : new ArrayList<>(server.accounts.keySet()).indexOf(p.name) + 1;
				return GameServer.ok(token, rank, 0, rank, rank);
			}
			default:
				return null;
			}
		}
	}
}
