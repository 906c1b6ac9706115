/*
 * Cancels the player's one listed sale from the "Mylisted" tab. The test checks the confirm
 * screen's text, the cancel request with the sale's market index as its only argument, and the
 * result dialog. It then checks that closing the dialog reloads the list with no sales left.
 */
package com.melrolio.kingdom.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.marketplace.MarketCancelConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketMyList;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Cancelling one of the player's own sales. */
public class MarketCancelTest extends MarketTestBase {

	@Test
	public void cancellingASaleSendsTheCancelAndReloadsTheList() throws Exception {
		MarketMyList mine = openTab(openMarket(), "Mylisted");
		ListView sales = list(mine, R.id.listview_mysales, 1);
		sales.getChildAt(0).findViewById(R.id.button_cancel).performClick();
		MarketCancelConfirmActivity confirm = startNext(MarketCancelConfirmActivity.class);
		List<String> shown = texts(confirm.getWindow().getDecorView());
		// The amount line shows 100, the size of the listed sale.
		assertTrue(shown.contains(confirm.getString(R.string.market_amount) + 100));
		// On this confirm screen the goods-buy text view is hidden.
		assertEquals(View.GONE, confirm.findViewById(R.id.textview_goods_buy_confirm).getVisibility());

		confirm.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(confirm.isFinishing());
		waitFor(() -> requestsOf(988) == 1);
		// Request 988 carries exactly one argument, the market index from the confirm intent.
		assertEquals(Arrays.asList(String.valueOf(confirm.getIntent().getLongExtra("market index", -1))), lastArgs(988));
		assertTrue(dialogShows(mine.getString(R.string.submit_trade_sucessfully)));

		clickDialog(R.id.dialog_template_button_right);
		// Two 989 requests are expected, the load when the tab opened and the reload after the
		// dialog. The list is now empty because its only sale was withdrawn.
		waitFor(() -> requestsOf(989) == 2 && sales.getAdapter().getCount() == 0);
		assertEquals(0, sales.getAdapter().getCount());
	}
}
