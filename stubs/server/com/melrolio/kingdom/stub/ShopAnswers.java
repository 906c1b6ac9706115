/*
 * Part of the stand-in game server (see GameServer): the answers for the coin shop. It takes no
 * payment and passes no purchase check of its own: a purchase (302) is accepted only when a test
 * has said, through acceptPurchase, that its transaction was paid.
 */
package com.melrolio.kingdom.stub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ShopAnswers implements GameServer.Area {
	/** Each server's paid transactions (PayPal pay key or market signature) and their coins. */
	private static final Map<GameServer, Map<String, Integer>> paid = new WeakHashMap<>();

	/** For tests only: the transaction counts as paid, once, for the given coins. */
	public static synchronized void acceptPurchase(GameServer server, String transaction, int coins) {
		paid.computeIfAbsent(server, s -> new HashMap<>()).put(transaction, coins);
	}

	private static synchronized Integer takePaid(GameServer server, String transaction) {
		Map<String, Integer> m = paid.get(server);
		return m == null ? null : m.remove(transaction);
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		switch (cmd) {
		case 302: { // purchase check: user id, product id or signed data, 1, pay key or signature, payment info or payload
			Integer coins = takePaid(server, GameServer.arg(l, 3));
			if (coins == null)
				return GameServer.fail(token, "The purchase could not be verified.");
			server.city.coins += coins;
			return GameServer.ok(token);
		}
		case 304: // products: n x [product id, title, description, price]
			return GameServer.ok(token, 6, "com.melrolio.kingdom.googlecheckout.basic", "Basic", "100 coins", 0.99,
					"com.melrolio.kingdom.googlecheckout.medium", "Medium", "550 coins", 4.99,
					"com.melrolio.kingdom.googlecheckout.super", "Super", "1200 coins", 9.99,
					"com.melrolio.kingdom.googlecheckout.sv1", "Offer 1", "2500 coins", 19.99,
					"com.melrolio.kingdom.googlecheckout.sv2", "Offer 2", "6500 coins", 49.99,
					"com.melrolio.kingdom.googlecheckout.sv3", "Offer 3", "14000 coins", 99.99);
		default:
			return null;
		}
	}
}
