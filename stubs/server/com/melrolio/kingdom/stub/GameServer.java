/*
 * Stand-in for the game's servers (login portal, game server, chat server and news feed): one small
 * HTTP server on this machine. It decodes each request (a multipart body holding the Base64 text
 * "command, time, token, arguments", one a line) and answers with the reply lines the client's
 * parsers read: token, code, then the fields, built from the request and a small in-memory state.
 * It is no game: it keeps no rules beyond what lets the client's own code run.
 */
package com.melrolio.kingdom.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GameServer {
	private static final Pattern BASE64_PART = Pattern.compile("base64\\r\\n\\r\\n([A-Za-z0-9+/=\\r\\n]*?)\\r\\n--");

	/** One account: its password, e-mail and session token. */
	public static final class Player {
		public String name, password, email, token;
	}

	/** The answers of one part of the game; null for a command it does not know. */
	interface Area {
		String answer(GameServer server, int cmd, String token, List<String> request, long now);
	}

	private final Area[] areas = { new WorldAnswers(), new BuildingAnswers(), new MarketAnswers(),
			new AllianceAnswers(), new ChatAnswers(), new LetterAnswers(), new TreasureAnswers(), new ActionAnswers(),
			new TaskAnswers(), new ShopAnswers(), new SocialAnswers() };

	public final Map<String, Player> accounts = new LinkedHashMap<>();
	/** Device id -> account name, for the device lookup (103). */
	public final Map<String, String> devices = new LinkedHashMap<>();
	/** Every command received, in order: the decoded lines. */
	public final List<List<String>> requests = new ArrayList<>();
	public final City city = new City();
	/** The player's cities: the start city, then those made with 237. */
	public final List<City> cities = new ArrayList<>(List.of(city));
	private final HttpServer http;
	private int tokens = 0;

	/** One of the player's cities; the start city also holds the kingdom's name, coins, money, notice and tasks. */
	public static final class City {
		public String kingdom = "Kingdom", name = "Capital", notice = "Welcome to the kingdom";
		public int x = 10, y = 20, wood = 500, stone = 400, iron = 300, food = 200, coins = 50, money = 1000;
		public int population = 100, loyalty = 100;
		public final List<int[]> tasks = new ArrayList<>();
		/** Infantry, cavalry, archers and catapults. */
		public final int[] troops = { 100, 50, 30, 10 };
		/** Building levels by structure id (1-5, 11-14, 21-24, 31-34, 41-44); each begins at 1. */
		public final Map<Integer, Integer> levels = new HashMap<>();

		public int level(int id) {
			return levels.getOrDefault(id, 1);
		}
	}

	private GameServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static GameServer start(int port) throws IOException {
		return new GameServer(port);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public Player addAccount(String name, String password) {
		Player p = new Player();
		p.name = name;
		p.password = password;
		p.token = "token" + (++tokens);
		accounts.put(name, p);
		return p;
	}

	/** The player's city at x, y, or null. */
	public City cityAt(int x, int y) {
		for (City c : cities)
			if (c.x == x && c.y == y)
				return c;
		return null;
	}

	Player byToken(String token) {
		for (Player a : accounts.values())
			if (a.token.equals(token))
				return a;
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		if (SocialAnswers.handle(this, ex))
			return;
		String reply;
		if ("GET".equals(ex.getRequestMethod())) {
			reply = news();
		} else {
			List<String> lines = decode(readAll(ex.getRequestBody()));
			synchronized (this) {
				requests.add(lines);
				reply = lines.isEmpty() ? "" : answer(lines);
			}
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		in.transferTo(b);
		return b.toString(StandardCharsets.ISO_8859_1);
	}

	static List<String> decode(String body) {
		Matcher m = BASE64_PART.matcher(body);
		if (!m.find())
			return new ArrayList<>();
		String text = new String(Base64.getMimeDecoder().decode(m.group(1)), StandardCharsets.UTF_8);
		return new ArrayList<>(Arrays.asList(text.split("\r\n", -1)));
	}

	/** Reply lines joined as the client splits them. */
	static String lines(Object... fields) {
		StringBuilder sb = new StringBuilder();
		for (Object f : fields)
			sb.append(f).append("\r\n");
		return sb.toString();
	}

	/** The i-th argument as a number, 0 when it is none. */
	static int num(List<String> l, int i) {
		try {
			return Integer.parseInt(arg(l, i).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String arg(List<String> l, int i) {
		return l.size() > 3 + i ? l.get(3 + i) : "";
	}

	/** The four troop counts of the request from argument first, taken from the given troops; null if short. */
	static int[] send(int[] from, List<String> l, int first) {
		int[] sent = new int[4];
		for (int i = 0; i < 4; i++) {
			sent[i] = num(l, first + i);
			if (sent[i] < 0 || sent[i] > from[i])
				return null;
		}
		for (int i = 0; i < 4; i++)
			from[i] -= sent[i];
		return sent;
	}

	/** Moves the troops into the others, leaving none behind. */
	static void bring(int[] troops, int[] to) {
		for (int i = 0; i < 4; i++) {
			to[i] += troops[i];
			troops[i] = 0;
		}
	}

	static String ok(String token, Object... fields) {
		Object[] all = new Object[fields.length + 3];
		all[0] = token;
		all[1] = 0;
		System.arraycopy(fields, 0, all, 2, fields.length);
		all[all.length - 1] = "";
		return lines(all);
	}

	static String fail(String token, String message) {
		return lines(token, 2, message);
	}

	private String answer(List<String> l) {
		int cmd = Integer.parseInt(l.get(0).trim());
		String token = l.size() > 2 ? l.get(2) : "";
		long now = System.currentTimeMillis() / 1000;
		Player p;
		switch (cmd) {
		case 100: // register: user in the token slot, then password, e-mail, referral, nickname
			if (token.isEmpty() || accounts.containsKey(token))
				return fail(token, "The account name is taken.");
			p = addAccount(token, arg(l, 0));
			p.email = arg(l, 1);
			return ok(token, url() + "/game.php", p.token, now);
		case 101: // login: by saved auth key (argument 1), else by name (token slot) and password
			p = arg(l, 1).isEmpty() ? accounts.get(token) : byToken(arg(l, 1));
			if (p != null && arg(l, 1).isEmpty() && !p.password.equals(arg(l, 0)))
				p = null;
			if (p == null)
				return fail(token, "Wrong account or password.");
			return ok(token, url() + "/game.php", p.token, now);
		case 103: // device lookup: the device's account, made on first use
			String name = devices.computeIfAbsent(token, d -> "player" + (devices.size() + 1));
			p = accounts.containsKey(name) ? accounts.get(name) : addAccount(name, "");
			return ok(token, url() + "/game.php", p.token, now);
		case 280: // account update by session: name, password, e-mail, referral, device
			p = byToken(token);
			if (p == null)
				return lines(token, 2000);
			if (!arg(l, 0).equals(p.name) && accounts.containsKey(arg(l, 0)))
				return lines(token, 1000, "");
			accounts.remove(p.name);
			p.name = arg(l, 0);
			p.password = arg(l, 1);
			p.email = arg(l, 2);
			accounts.put(p.name, p);
			return ok(token, url() + "/game.php", p.token, now);
		case 281: // new account: name, password
			if (accounts.containsKey(arg(l, 0)))
				return lines(token, 1000, "");
			addAccount(arg(l, 0), arg(l, 1));
			return ok(token);
		case 248: { // task queue: n x [type, start, end, level, id], then progress updates
			List<Object> f = new ArrayList<>();
			f.add(city.tasks.size());
			for (int[] t : city.tasks)
				Collections.addAll(f, t[0], now, now + t[1], t[2], "task" + t[0]);
			f.add(0);
			return ok(token, f.toArray());
		}
		case 231: // chat server: host, then path
			return ok(token, "chat", url() + "/chat.php");
		case 801: // chat list range: min, max, page
			return ok(token, 0, 0, 0);
		case 809: // notices: count, then [skipped, key, value] of the first
			return ok(token, 1, 0, "Notice", city.notice);
		case 239: // troop info: city id, name, level, food rate, wood rate
			return ok(token, 1, city.name, 1, 1.0, 1.0);
		case 245: // one value
			return ok(token, city.coins);
		default:
			for (Area area : areas) {
				String reply = area.answer(this, cmd, token, l, now);
				if (reply != null)
					return reply;
			}
			// Commands whose reply fields the client does not read: success with an empty line.
			return ok(token);
		}
	}

	/** The news feed: 3 header lines, then 13 an entry (version, start, end, title, description, content,
	 * token, button, type, headline, three parameters, the second the ads URL). */
	private String news() {
		long now = System.currentTimeMillis() / 1000;
		return lines("0", "0", "1", "1", now - 3600, now + 86400, "Kingdom news", "A new season begins",
				"<p>The new season begins today.</p>", "ads", "Download", "1", "1", "", url() + "/ads", "");
	}

	public static void main(String[] args) throws Exception {
		GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.url());
	}
}
