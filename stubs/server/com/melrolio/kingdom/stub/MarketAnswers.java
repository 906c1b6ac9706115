/*
 * Part of the stand-in game server (see GameServer): the answers for the marketplace. Each server
 * keeps its own market: other players' goods on sale (30 wood to page through, a small and a large
 * lot of each other resource, and some treasures), the player's own sales (one of stone to begin
 * with), and the price range of each good. A sale takes its goods from the player's stock (the
 * city's resources, the general's treasures) and a cancel gives them back.
 */
package com.melrolio.kingdom.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class MarketAnswers implements GameServer.Area {
	/** Goods on one page of 986 / 987, as the client pages them. */
	private static final int PAGE = 25;
	/** Goods whose price range 990 gives: the four resources and a few treasures. */
	private static final int[] PRICED = { 1001, 1002, 1003, 1004, 1, 2, 3, 31 };

	/** One good on sale: trade id, seller, city, type, date, amount, unit price. */
	private static final class Sale {
		long id;
		String seller, city, date;
		int type;
		long amount;
		double price;
	}

	/** One server's market. */
	private static final class Market {
		long nextId = 100;
		final List<Sale> goods = new ArrayList<>();
		final List<Sale> mine = new ArrayList<>();
	}

	private final Map<GameServer, Market> markets = new WeakHashMap<>();

	/** This server's market, made on first use. */
	private synchronized Market market(GameServer server) {
		return markets.computeIfAbsent(server, s -> {
			Market m = new Market();
			for (int i = 0; i < 30; i++)
				add(m, m.goods, "seller" + i, "Town" + i, 1001, 100 + i, 1.0 + i / 100.0);
			for (int type : new int[] { 1002, 1003, 1004 }) {
				add(m, m.goods, "seller0", "Town0", type, 200, 1.5);
				add(m, m.goods, "seller1", "Town1", type, 20000, 1.5);
			}
			add(m, m.goods, "seller1", "Town1", 1, 1, 1.0);
			add(m, m.goods, "seller2", "Town2", 1, 2, 30.0);
			add(m, m.goods, "seller3", "Town3", 2, 1, 45.0);
			add(m, m.goods, "seller4", "Town4", 31, 1, 80.0);
			add(m, m.mine, server.city.name, server.city.name, 1002, 100, 1.25);
			return m;
		});
	}

	private static Sale add(Market m, List<Sale> to, String seller, String city, int type, long amount, double price) {
		Sale s = new Sale();
		s.id = m.nextId++;
		s.seller = seller;
		s.city = city;
		s.type = type;
		s.date = "2011-0" + (1 + to.size() % 9) + "-01";
		s.amount = amount;
		s.price = price;
		to.add(s);
		return s;
	}

	/** The player's stock of a good: the city's resources, or the general's treasures. */
	private static int stock(GameServer server, int type) {
		GameServer.City c = server.city;
		switch (type) {
		case 1001:
			return c.wood;
		case 1002:
			return c.stone;
		case 1003:
			return c.iron;
		case 1004:
			return c.food;
		default:
			return TreasureAnswers.hero(server).count(type);
		}
	}

	/** Puts n of a good into the player's stock, or takes -n out. */
	private static void give(GameServer server, int type, int n) {
		GameServer.City c = server.city;
		switch (type) {
		case 1001:
			c.wood += n;
			break;
		case 1002:
			c.stone += n;
			break;
		case 1003:
			c.iron += n;
			break;
		case 1004:
			c.food += n;
			break;
		default:
			if (n > 0)
				TreasureAnswers.hero(server).add(type, n);
			else
				TreasureAnswers.hero(server).take(type, -n);
		}
	}

	private static Sale byId(List<Sale> list, String id) {
		for (Sale s : list)
			if (String.valueOf(s.id).equals(id.trim()))
				return s;
		return null;
	}

	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		Market m = market(server);
		switch (cmd) {
		case 986: // goods of one type on sale: type, page -> n x [id, seller, city, type, date, amount, price]
		case 987: {
			int type = Integer.parseInt(GameServer.arg(l, 0).trim());
			int page = Integer.parseInt(GameServer.arg(l, 1).trim());
			List<Object> f = new ArrayList<>();
			List<Sale> ofType = new ArrayList<>();
			for (Sale s : m.goods)
				if (s.type == type)
					ofType.add(s);
			List<Sale> shown = ofType.subList(Math.min(page * PAGE, ofType.size()), Math.min((page + 1) * PAGE, ofType.size()));
			f.add(shown.size());
			for (Sale s : shown) {
				f.add(s.id);
				f.add(s.seller);
				f.add(s.city);
				f.add(s.type);
				f.add(s.date);
				f.add(s.amount);
				f.add(s.price);
			}
			return GameServer.ok(token, f.toArray());
		}
		case 992: { // buy: x, y, trade id, amount -> 0, or 8 (no such trade)
			Sale s = byId(m.goods, GameServer.arg(l, 2));
			if (s == null)
				return GameServer.ok(token, 8);
			m.goods.remove(s);
			return GameServer.ok(token, 0);
		}
		case 990: { // price ranges: n x [type, min, max, ratio]
			List<Object> f = new ArrayList<>();
			f.add(PRICED.length);
			for (int type : PRICED) {
				boolean resource = type > 1000;
				Object[] range = { type, resource ? 1.0 : 20.0, resource ? 2.0 : 60.0, 1 };
				for (Object o : range)
					f.add(o);
			}
			return GameServer.ok(token, f.toArray());
		}
		case 995: { // sell: x, y, type, amount, unit price -> 0 (the goods leave the stock for the
					// player's own sales), or 5 (not that many in stock)
			int type = Integer.parseInt(GameServer.arg(l, 2).trim());
			int amount = Integer.parseInt(GameServer.arg(l, 3).trim());
			if (amount <= 0 || amount > stock(server, type))
				return GameServer.ok(token, 5);
			give(server, type, -amount);
			Sale s = add(m, m.mine, server.city.name, server.city.name, type, amount,
					Double.parseDouble(GameServer.arg(l, 4).trim()));
			s.date = "2011-01-0" + (1 + m.mine.size() % 9);
			return GameServer.ok(token, 0);
		}
		case 989: { // own sales: n x [id, type, skipped, amount, unit price, date]
			List<Object> f = new ArrayList<>();
			f.add(m.mine.size());
			for (Sale s : m.mine) {
				f.add(s.id);
				f.add(s.type);
				f.add(0);
				f.add(s.amount);
				f.add(s.price);
				f.add(s.date);
			}
			return GameServer.ok(token, f.toArray());
		}
		case 988: { // cancel an own sale: trade id -> 0 (the goods go back to the stock), or 8 (no such trade)
			Sale s = byId(m.mine, GameServer.arg(l, 0));
			if (s == null)
				return GameServer.ok(token, 8);
			m.mine.remove(s);
			give(server, s.type, (int) s.amount);
			return GameServer.ok(token, 0);
		}
		default:
			return null;
		}
	}
}
