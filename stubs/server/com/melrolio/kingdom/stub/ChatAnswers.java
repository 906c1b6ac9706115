/*
 * Part of the stand-in game server (see GameServer): the answers for chat, friends and the block list.
 * Each server keeps its chat rows and every player's friend and block lists here. Chat commands come
 * with the chat host in the token slot, so the messages sent through 802 / 804 / 806 are the city's
 * player's; say() puts another player's message into the chat as the game would.
 */
package com.melrolio.kingdom.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ChatAnswers implements GameServer.Area {
	/** Chat types: the world, the alliance and private messages. */
	public static final int WORLD = 1, ALLIANCE = 2, PRIVATE = 3;

	/** The poll reply keeps to the newest rows that fit in this many characters. */
	private static final int POLL_CHARS = 16000;

	/** One chat row, the fields of the poll reply (817) in provider.Chat's constructor order. */
	static final class Row {
		int type, index, userType, self, pvpRank, pvpRank2, honor;
		String sendTime, user, userId, msg;

		Object[] fields() {
			return new Object[] { type, sendTime, user, userId, msg, index, userType, self, pvpRank, pvpRank2, honor };
		}
	}

	/** One server's chat: the rows (oldest first), friend and block lists by player name, muted names. */
	private static final class Chat {
		final List<Row> rows = new ArrayList<>();
		final Map<String, List<String>> friends = new HashMap<>(), blocks = new HashMap<>();
		final List<String> muted = new ArrayList<>();
	}

	private static final Map<GameServer, Chat> CHATS = new WeakHashMap<>();

	private static Chat chat(GameServer server) {
		return CHATS.computeIfAbsent(server, s -> new Chat());
	}

	/**
	 * Puts a message into the server's chat. For PRIVATE, user is the other player and toMe says
	 * whether that player sent it to the city's player (else the city's player sent it to them).
	 */
	private static Row post(GameServer server, int type, String user, String msg, boolean toMe) {
		Chat chat = chat(server);
		Row row = new Row();
		row.type = type;
		row.sendTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
		row.user = user;
		row.userId = user;
		row.msg = msg;
		row.index = chat.rows.size() + 1;
		row.self = toMe ? 1 : 0;
		chat.rows.add(row);
		return row;
	}

	/** Another player's message: world, alliance, or a private one to the city's player. */
	public static synchronized void say(GameServer server, int type, String from, String msg) {
		post(server, type, from, msg, true);
	}

	/** A player's friend list, block list, and the names muted on the server (copies). */
	public static synchronized List<String> friends(GameServer server, String player) {
		return new ArrayList<>(list(chat(server).friends, player));
	}

	public static synchronized List<String> blocks(GameServer server, String player) {
		return new ArrayList<>(list(chat(server).blocks, player));
	}

	public static synchronized List<String> muted(GameServer server) {
		return new ArrayList<>(chat(server).muted);
	}

	/** A player's friend (or block) list, made empty on first use. */
	private static List<String> list(Map<String, List<String>> lists, String name) {
		return lists.computeIfAbsent(name, n -> new ArrayList<>());
	}

	/** Adds to a list: 1 added, 2 already there, 3 no name. */
	private static int add(List<String> list, String name) {
		if (name.trim().isEmpty())
			return 3;
		if (list.contains(name))
			return 2;
		list.add(name);
		return 1;
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		synchronized (ChatAnswers.class) {
			Chat chat = chat(server);
			GameServer.Player p = server.byToken(token);
			switch (cmd) {
			case 802: // world message: text
				post(server, WORLD, server.city.kingdom, GameServer.arg(l, 0), false);
				return GameServer.ok(token);
			case 804: // alliance message: text
				post(server, ALLIANCE, server.city.kingdom, GameServer.arg(l, 0), false);
				return GameServer.ok(token);
			case 806: // private message: recipient, text
				if (GameServer.arg(l, 0).trim().isEmpty())
					return GameServer.fail(token, "Choose whom to send it to.");
				post(server, PRIVATE, GameServer.arg(l, 0), GameServer.arg(l, 1), false);
				return GameServer.ok(token);
			case 817: { // poll (min, max, page): n, then n rows, the newest that fit
				List<Object> f = new ArrayList<>();
				int first = chat.rows.size(), chars = 0;
				while (first > 0 && (chars += chat.rows.get(first - 1).msg.length() + 64) < POLL_CHARS)
					first--;
				f.add(chat.rows.size() - first);
				for (Row row : chat.rows.subList(first, chat.rows.size()))
					Collections.addAll(f, row.fields());
				return GameServer.ok(token, f.toArray());
			}
			case 822: // the chat server's side of a mute: name
				return GameServer.ok(token);
			case 811: // add friend: name -> 1 added, 2 already, 3 no name
			case 813: // remove friend: name -> 1 removed, 0 not there
			case 816: // add block
			case 818: // remove block
			case 812: // friend list: n, names
			case 815: // block list
			case 819: // mute: name
				if (p == null)
					return GameServer.lines(token, 2000);
				List<String> friends = list(chat.friends, p.name), blocks = list(chat.blocks, p.name);
				String name = GameServer.arg(l, 0);
				switch (cmd) {
				case 811:
					return GameServer.ok(token, add(friends, name));
				case 813:
					return GameServer.ok(token, friends.remove(name) ? 1 : 0);
				case 816:
					return GameServer.ok(token, add(blocks, name));
				case 818:
					return GameServer.ok(token, blocks.remove(name) ? 1 : 0);
				case 819:
					chat.muted.add(name);
					return GameServer.ok(token);
				default:
					List<Object> f = new ArrayList<>(cmd == 812 ? friends : blocks);
					f.add(0, f.size());
					return GameServer.ok(token, f.toArray());
				}
			default:
				return null;
			}
		}
	}
}
