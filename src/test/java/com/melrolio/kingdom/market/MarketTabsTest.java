/*
 * Drives the market screens through the helpers of MarketTestBase. Each test opens the market from
 * the city and starts tab screens from their intents with openTab; the buy tab hosts a nested
 * TabHost with one goods screen per type. The test then waits on a list with list, which returns
 * once the progress overlay is gone and enough rows exist. It checks row texts with row, and
 * checks the server by counting requests per command number and reading the last request's
 * arguments. The expected prices, counts and row totals come from the test server's replies.
 */
package com.melrolio.kingdom.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketGoodsList;
import com.melrolio.kingdom.activity.building.marketplace.MarketMyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketSelectTreasure;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellList;
import com.melrolio.kingdom.provider.Treasure;

import org.junit.Test;

import java.util.Arrays;

/** The market's tabs: goods to buy by type, goods to sell, and the player's own sales. */
public class MarketTabsTest extends MarketTestBase {

	@Test
	public void buyTabListsGoodsOfEachTypeFromTheServer() throws Exception {
		MarketActivity market = openMarket();
		for (String tag : new String[] { "buy", "sell", "Mylisted" })
			assertNotNull(shadowOf(market.getTabHost()).getSpecByTag(tag));
		MarketBuyList buy = openTab(market, "buy");
		String[] tags = { "wood", "stone", "iron", "crop", "treasure" };
		int[] types = { 1001, 1002, 1003, 1004, 1 };
		// tags[i] pairs with types[i] by index, so both arrays must keep the same length and
		// order; the default -1 makes a tab without the "buy type" extra fail.
		for (int i = 0; i < tags.length; i++)
			assertEquals(types[i], shadowOf(shadowOf(buy.getTabHost()).getSpecByTag(tags[i])).getContentAsIntent().getIntExtra("buy type", -1));

		// Resources come from 987, with the type and the page.
		MarketGoodsList stone = openTab(buy, "stone");
		ListView goods = list(stone, R.id.listview_goods, 2);
		// The arguments are the tab's type and the page number, so the first page is page 0.
		assertEquals(Arrays.asList("1002", "0"), lastArgs(987));
		assertEquals(2, goods.getAdapter().getCount());
		// row reads laid-out children, which works here because both rows fit on the screen.
		assertEquals(Arrays.asList("1.50", "200", "300.00", stone.getString(R.string.market_activity_buy)), row(goods, 0));
		assertEquals(View.GONE, stone.findViewById(R.id.change_type_panel).getVisibility());

		// Treasures come from 986, and only their tab can change the type.
		MarketGoodsList treasure = openTab(buy, "treasure");
		goods = list(treasure, R.id.listview_goods, 2);
		assertEquals(Arrays.asList("1", "0"), lastArgs(986));
		assertEquals("30.00", row(goods, 1).get(0));
		assertEquals(View.VISIBLE, treasure.findViewById(R.id.change_type_panel).getVisibility());
	}

	@Test
	public void goodsPageOnWithNextAndBackWithPrev() throws Exception {
		MarketGoodsList wood = openTab(openTab(openMarket(), "buy"), "wood");
		// 25 rows fill the first page.
		ListView goods = list(wood, R.id.listview_goods, 25);
		assertEquals(25, goods.getAdapter().getCount());
		// On the first page there is nothing before.
		wood.findViewById(R.id.button_prev).performClick();
		settle();
		// One request after half a second shows Prev on page 0 sent nothing.
		assertEquals(1, requestsOf(987));

		wood.findViewById(R.id.button_next).performClick();
		// Page 1 holds 5 rows; fewer than 25 marks it as the last page.
		waitFor(() -> goods.getAdapter().getCount() == 5);
		assertEquals(Arrays.asList("1001", "1"), lastArgs(987));
		assertEquals("1.25", row(goods, 0).get(0));
		// The short page is the last one.
		wood.findViewById(R.id.button_next).performClick();
		settle();
		// The count stays at 2, so Next on the short last page sent no request.
		assertEquals(2, requestsOf(987));

		wood.findViewById(R.id.button_prev).performClick();
		waitFor(() -> goods.getAdapter().getCount() == 25);
		// Going back sends page 0 again rather than reusing rows already shown.
		assertEquals(Arrays.asList("1001", "0"), lastArgs(987));
		assertEquals("1.00", row(goods, 0).get(0));
	}

	@Test
	public void changeTypeListsTheTreasureChosenFromTheTable() throws Exception {
		MarketGoodsList treasure = openTab(openTab(openMarket(), "buy"), "treasure");
		list(treasure, R.id.listview_goods, 2);
		treasure.findViewById(R.id.button_change_type).performClick();
		MarketSelectTreasure select = startNext(MarketSelectTreasure.class);
		// The table is the local treasure table, filled from the server (227) when empty.
		ListView table = list(select, R.id.listview_treasure, 1);
		// Rows are searched by the Treasure kept in each child view's tag; only laid-out children
		// are checked, and if no row has type 31, sword stays -1 and the next assert fails.
		int sword = -1;
		for (int i = 0; i < table.getChildCount(); i++)
			if (((Treasure) table.getChildAt(i).getTag()).type == 31)
				sword = i;
		assertTrue(sword >= 0);
		table.performItemClick(table.getChildAt(sword), sword, sword);
		assertTrue(texts(select.findViewById(R.id.textview_selected_treasure)).get(0).startsWith(select.getString(R.string.market_buy_activity_sword)));
		// The left template button confirms the choice and finishes the selection screen, which
		// sends the new type back to the goods tab.
		select.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(select.isFinishing());

		ListView goods = (ListView) treasure.findViewById(R.id.listview_goods);
		// The goods tab asks 986 again, now with type 31 and page 0, and gets a single row.
		waitFor(() -> requestsOf(986) == 2 && goods.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("31", "0"), lastArgs(986));
		assertEquals(Arrays.asList("80.00", "1", "80.00", treasure.getString(R.string.market_activity_buy)), row(goods, 0));
	}

	@Test
	public void sellTabListsWhatThePlayerCanSellWithPriceRanges() throws Exception {
		MarketSellList sell = openTab(openMarket(), "sell");
		ListView goods = list(sell, R.id.listview_sell_list, 4);
		assertTrue(requestsOf(990) > 0);
		// Resources first, with the city's stock and the server's price range.
		assertEquals(Arrays.asList("   " + sell.getString(R.string.wood), String.valueOf(server.city.wood), "1.0", "2.0", "Sell"), row(goods, 0));
		assertEquals(Arrays.asList("   " + sell.getString(R.string.crop), String.valueOf(server.city.food), "1.0", "2.0", "Sell"), row(goods, 3));
	}

	@Test
	public void ownSalesTabListsThePlayersSales() throws Exception {
		MarketMyList mine = openTab(openMarket(), "Mylisted");
		ListView sales = list(mine, R.id.listview_mysales, 1);
		assertTrue(requestsOf(989) > 0);
		// The total is amount times unit price: 100 × 1.25 = 125.00.
		assertEquals(Arrays.asList(mine.getString(R.string.stone), "100", "1.25", "125.00", mine.getString(R.string.cancel)), row(sales, 0));
	}
}
