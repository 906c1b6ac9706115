/*
 * Part of the stand-in game server (see GameServer): the answers for social connect and push
 * notices. Besides the game command 303 it stands in, plainly, for the servers the social code
 * reaches by URL (their hosts replaced by the setting kingdom.server): the OAuth token service
 * (temporary token, authorization page, access token), the Buzz post service and the push
 * server's token upload.
 */
package com.melrolio.kingdom.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SocialAnswers implements GameServer.Area {
	private static final Pattern OAUTH_FIELD = Pattern.compile("(oauth_\\w+)=\"([^\"]*)\"");

	/** What one server was sent: push notices (303), uploaded push tokens, Buzz posts. */
	public static final class Received {
		public final List<String> notices = new ArrayList<>();
		public final List<String> pushTokens = new ArrayList<>();
		public final List<String> posts = new ArrayList<>();
		/** Issued temporary token -> its verifier; access tokens issued. */
		final Map<String, String> verifiers = new HashMap<>();
		final List<String> accessTokens = new ArrayList<>();
	}

	private static final Map<GameServer, Received> received = new java.util.WeakHashMap<>();
	private static int tokens = 0;

	/** For tests: what the given server was sent. */
	public static synchronized Received of(GameServer server) {
		return received.computeIfAbsent(server, s -> new Received());
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		switch (cmd) {
		case 303: // push notice: the device account (the reply is not read)
			synchronized (SocialAnswers.class) {
				of(server).notices.add(GameServer.arg(l, 0));
			}
			return GameServer.ok(token);
		default:
			return null;
		}
	}

	/**
	 * Answers the social services' requests; false for any other path (a game command or the news
	 * feed), which GameServer answers.
	 */
	static boolean handle(GameServer server, HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		// Only the oauth_ fields are read and oauth_signature is never checked, unlike an OAuth
		// 1.0 server, which rejects requests whose signature does not match.
		Map<String, String> oauth = new HashMap<>();
		if (auth != null) {
			Matcher m = OAUTH_FIELD.matcher(auth);
			while (m.find())
				oauth.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
		}
		String body;
		synchronized (SocialAnswers.class) {
			Received r = of(server);
			if (path.equals("/accounts/OAuthGetRequestToken")) {
				String t = "temp" + (++tokens);
				r.verifiers.put(t, "verifier" + tokens);
				body = "oauth_token=" + t + "&oauth_token_secret=secret" + tokens + "&oauth_callback_confirmed=true";
			} else if (path.equals("/buzz/api/auth/OAuthAuthorizeToken")) {
				// The authorization page: its one link allows the access, back to the app's callback.
				String t = param(query, "oauth_token");
				String v = r.verifiers.get(t);
				if (v == null)
					return reply(ex, 400, "text/plain", "Unknown token.");
				// No sign-in comes before this link, whereas an OAuth 1.0 server first
				// authenticates the user granting access.
				body = "<html><body><a href=\"buzz-castlerealm:///?oauth_token=" + t + "&oauth_verifier=" + v
						+ "\">Allow access</a></body></html>";
				return reply(ex, 200, "text/html", body);
			} else if (path.equals("/accounts/OAuthGetAccessToken")) {
				String t = oauth.get("oauth_token");
				String v = r.verifiers.remove(t);
				if (v == null || !v.equals(oauth.get("oauth_verifier")))
					return reply(ex, 401, "text/plain", "The token was not authorized.");
				String a = "access" + (++tokens);
				r.accessTokens.add(a);
				body = "oauth_token=" + a + "&oauth_token_secret=secret" + tokens;
			} else if (path.startsWith("/buzz/v1/activities/")) {
				if (!r.accessTokens.contains(oauth.get("oauth_token")))
					return reply(ex, 401, "application/json", "{\"error\":{\"message\":\"not signed in\"}}");
				String post = read(ex);
				r.posts.add(post);
				return reply(ex, 200, "application/json", post);
			} else if (path.equals("/token")) {
				r.pushTokens.add(URLDecoder.decode(read(ex), StandardCharsets.UTF_8));
				return reply(ex, 200, "text/plain", "");
			} else {
				return false;
			}
		}
		return reply(ex, 200, "application/x-www-form-urlencoded", body);
	}

	private static String param(String query, String name) {
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.startsWith(name + "="))
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return null;
	}

	private static String read(HttpExchange ex) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ex.getRequestBody().transferTo(b);
		return b.toString(StandardCharsets.UTF_8);
	}

	private static boolean reply(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
		return true;
	}
}
