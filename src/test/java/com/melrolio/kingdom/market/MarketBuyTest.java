/*
 * Buys goods in the marketplace through helpers inherited from MarketTestBase. A test opens the
 * market, picks the buy tab and a category, waits for its goods list, presses a row's buy button
 * and takes the confirm screen that click started. Confirming closes that screen at once and sends
 * the purchase. The result arrives in a dialog, and closing the dialog reloads the goods page from
 * the server.
 */
package com.melrolio.kingdom.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketGoodsList;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Buying a good on sale: confirm, the buy request, its result and the page reload. */
public class MarketBuyTest extends MarketTestBase {

	private MarketBuyConfirmActivity confirmRow(ListView goods, int position) {
		// The buy button is found inside the row's own view, so the row must already be laid out.
		goods.getChildAt(position).findViewById(R.id.button_buy).performClick();
		return startNext(MarketBuyConfirmActivity.class);
	}

	@Test
	public void buyingAGoodShowsTheResultAndReloadsThePage() throws Exception {
		MarketGoodsList treasure = openTab(openTab(openMarket(), "buy"), "treasure");
		ListView goods = list(treasure, R.id.listview_goods, 2);
		MarketBuyConfirmActivity confirm = confirmRow(goods, 0);
		List<String> shown = texts(confirm.getWindow().getDecorView());
		assertTrue(shown.contains(confirm.getString(R.string.market_buy_activity_gold)));
		assertTrue(shown.contains(server.city.name));
		// The amount line is the market_amount string followed by the amount, which is 1 for this
		// good.
		assertTrue(shown.contains(confirm.getString(R.string.market_amount) + 1));
		// The buy button is enabled here. In the last test the price exceeds the player's gold and
		// the button is disabled.
		assertTrue(confirm.findViewById(R.id.activity_template_button_left).isEnabled());

		confirm.findViewById(R.id.activity_template_button_left).performClick();
		// The confirm screen finishes right after the click, before the server's reply arrives.
		assertTrue(confirm.isFinishing());
		waitFor(() -> requestsOf(992) == 1);
		long index = confirm.getIntent().getLongExtra("market index", -1);
		// The purchase carries the city's x and y, the good's market index from the confirm
		// intent, and a final "0".
		assertEquals(Arrays.asList(String.valueOf(server.city.x), String.valueOf(server.city.y), String.valueOf(index), "0"), lastArgs(992));
		assertTrue(dialogShows(treasure.getString(R.string.submit_trade_sucessfully)));

		clickDialog(R.id.dialog_template_button_right);
		// Two 986 requests are expected, the load when the tab opened and the reload after the
		// dialog. The bought good is gone, leaving one row.
		waitFor(() -> requestsOf(986) == 2 && goods.getAdapter().getCount() == 1);
		assertEquals(1, goods.getAdapter().getCount());
		// The remaining good's first column reads "30.00".
		assertEquals("30.00", row(goods, 0).get(0));
	}

	@Test
	public void aGoodAlreadySoldShowsNoSuchTrade() throws Exception {
		MarketGoodsList treasure = openTab(openTab(openMarket(), "buy"), "treasure");
		ListView goods = list(treasure, R.id.listview_goods, 2);
		MarketBuyConfirmActivity first = confirmRow(goods, 0);
		// Both confirm screens are opened on the same row before either is used, so the second one
		// names a good that the first will already have bought.
		MarketBuyConfirmActivity second = confirmRow(goods, 0);
		first.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(treasure.getString(R.string.submit_trade_sucessfully)));
		clickDialog(R.id.dialog_template_button_right);
		waitFor(() -> goods.getAdapter().getCount() == 1);

		second.findViewById(R.id.activity_template_button_left).performClick();
		waitFor(() -> requestsOf(992) == 2);
		// The server answers the second purchase with the no-such-trade message.
		assertTrue(dialogShows(treasure.getString(R.string.no_such_trade)));
	}

	@Test
	public void aLotDearerThanThePlayersGoldCannotBeBought() throws Exception {
		MarketGoodsList crop = openTab(openTab(openMarket(), "buy"), "crop");
		ListView goods = list(crop, R.id.listview_goods, 2);
		// Row 1 shows 20000 in its second column, and its confirm screen must have the buy button
		// disabled.
		assertEquals("20000", row(goods, 1).get(1));
		MarketBuyConfirmActivity confirm = confirmRow(goods, 1);
		assertFalse(confirm.findViewById(R.id.activity_template_button_left).isEnabled());
	}
}
