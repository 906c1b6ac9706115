/*
 * Sells goods from the market's sell tab. A test opens a row's sell form, adjusts the amount and
 * price, confirms in a dialog, and then checks the request that was sent and the lists refreshed
 * afterwards. The price slider and the price text field are kept in step, with price 1.0 plus
 * progress / 100. The last two tests cover a wood stock below the 100 lot, which the server
 * refuses, and a treasure whose typed amount exceeds its stock with an empty price, which the form
 * sends as the whole stock at its lowest price.
 */
package com.melrolio.kingdom.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketMyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellDetailActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellItem;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellList;
import com.melrolio.kingdom.protocol.TreasureData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

/** Selling a good: the sell form, the sale request and the lists it refreshes. */
public class MarketSellTest extends MarketTestBase {

	private MarketSellDetailActivity openForm(ListView goods, int position) throws InterruptedException {
		goods.getChildAt(position).findViewById(R.id.button_sell).performClick();
		MarketSellDetailActivity form = startNext(MarketSellDetailActivity.class);
		SeekBar price = (SeekBar) form.findViewById(R.id.seekbar_price);
		// The touch position in the first test is a fraction of the slider's width, so the form is
		// returned only after layout has given the slider a width.
		waitFor(() -> price.getWidth() > 0);
		return form;
	}

	@Test
	public void sellingAGoodSendsTheSaleAndRefreshesTheLists() throws Exception {
		MarketActivity market = openMarket();
		MarketSellList sell = openTab(market, "sell");
		ListView goods = list(sell, R.id.listview_sell_list, 4);
		MarketSellDetailActivity form = openForm(goods, 0);
		EditText quantity = (EditText) form.findViewById(R.id.editview_quantity);
		EditText priceText = (EditText) form.findViewById(R.id.editview_price);
		SeekBar price = (SeekBar) form.findViewById(R.id.seekbar_price);
		// The wood form opens with an amount of 100 and a price of "1.0".
		assertEquals("100", quantity.getText().toString());
		assertEquals("1.0", priceText.getText().toString());
		// The market (level 1) sells up to 160 at once, in steps of 100: 200 comes down to 100.
		quantity.setText("200");

		// The slider and the text field of the price follow each other.
		float x = price.getWidth() * 0.75f;
		price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		price.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
		assertTrue(price.getProgress() > 0);
		// The text shows 1.0 plus progress / 100 to two decimals; a progress of 45, for example,
		// reads "1.45".
		assertEquals(String.format(Locale.US, "%1$.2f", 1.0 + price.getProgress() / 100.0), priceText.getText().toString());
		priceText.setText("1.30");
		// In the other direction, typing 1.30 sets the progress to (1.30 - 1.0) * 100 = 30.
		assertEquals(30, price.getProgress());

		form.findViewById(R.id.activity_template_button_left).performClick();
		// The confirm text uses the reduced amount 100 rather than the 200 typed, the wood name,
		// and 1.3 as the price.
		assertTrue(dialogShows(String.format(form.getString(R.string.market_activity_sell_confirm), 100,
				form.getString(R.string.wood), 1.0 + 30 / 100.0)));
		clickDialog(R.id.dialog_template_button_left);
		waitFor(() -> requestsOf(995) == 1);
		// The sale request carries city x and y, the row's index "1001", amount "100", and the
		// price written to two decimals as "1.30".
		assertEquals(Arrays.asList(String.valueOf(server.city.x), String.valueOf(server.city.y), "1001", "100", "1.30"), lastArgs(995));
		assertTrue(dialogShows(form.getString(R.string.submit_trade_sucessfully)));

		// Closing the result closes the form and refreshes the sell list; the player's sales are
		// fetched again. The kingdom reload the sale starts may hide the overlay before the list's
		// reply is in, so the wait is for the list's new items.
		Object shown = goods.getAdapter().getItem(0);
		clickDialog(R.id.dialog_template_button_right);
		assertTrue(form.isFinishing());
		waitFor(() -> requestsOf(990) == 2 && requestsOf(989) == 1 && goods.getAdapter().getItem(0) != shown
				&& !sell.getProgressOverlay().isShowing());
		// The second 990 comes from refreshing the sell list after the first load when the tab
		// opened.
		assertEquals(2, requestsOf(990));
		assertEquals(String.valueOf(server.city.wood), row(goods, 0).get(1));
		// Row 0 shows the server's wood, which now stands at 400.
		assertEquals(400, server.city.wood);
		MarketMyList mine = openTab(market, "Mylisted");
		ListView sales = list(mine, R.id.listview_mysales, 2);
		// The new sale is row 1 and reads wood, 100, 1.30, a total of 130.00 (100 × 1.30), and the
		// cancel button's text.
		assertEquals(Arrays.asList(form.getString(R.string.wood), "100", "1.30", "130.00", form.getString(R.string.cancel)), row(sales, 1));
	}

	@Test
	public void aSaleBeyondTheStockShowsTheServersMessage() throws Exception {
		// Resources sell in lots of 100 at least.
		server.city.wood = 50;
		MarketSellList sell = openTab(openMarket(), "sell");
		ListView goods = list(sell, R.id.listview_sell_list, 4);
		assertEquals("50", row(goods, 0).get(1));
		MarketSellDetailActivity form = openForm(goods, 0);
		form.findViewById(R.id.activity_template_button_left).performClick();
		clickDialog(R.id.dialog_template_button_left);
		waitFor(() -> requestsOf(995) == 1);
		// The form still asks for 100, twice the stock. The server refuses, and the stock stays at
		// 50.
		assertEquals("100", lastArgs(995).get(3));
		assertTrue(dialogShows(form.getString(R.string.insufficient_treasure)));
		assertEquals(50, server.city.wood);
	}

	@Test
	public void anAmountBeyondTheStockAndAnEmptyPriceSellTheStockAtTheLowestPrice() throws Exception {
		MarketSellList sell = openTab(openMarket(), "sell");
		ListView goods = list(sell, R.id.listview_sell_list, 5);
		int position = 0;
		// Rows are skipped while their index is a resource id, so the form below is for the first
		// treasure row.
		while (TreasureData.isResourceId(((MarketSellItem) goods.getAdapter().getItem(position)).index))
			position++;
		MarketSellItem treasure = (MarketSellItem) goods.getAdapter().getItem(position);
		MarketSellDetailActivity form = openForm(goods, position);
		((EditText) form.findViewById(R.id.editview_quantity)).setText(String.valueOf(treasure.amount + 5));
		((EditText) form.findViewById(R.id.editview_price)).setText("");

		form.findViewById(R.id.activity_template_button_left).performClick();
		// The dialog shows the stock instead of the typed amount, and the item's minimum price
		// instead of the empty text.
		assertTrue(dialogShows(String.format(form.getString(R.string.market_activity_sell_confirm), treasure.amount,
				TreasureData.getTreasureName(treasure.index), treasure.minPrice)));
		clickDialog(R.id.dialog_template_button_left);
		waitFor(() -> requestsOf(995) == 1);
		// Arguments 2 to 4 are the index, the amount and the price. The price is written with two
		// decimals in the US locale, so the expected text is formatted the same way.
		assertEquals(Arrays.asList(String.valueOf(treasure.index), String.valueOf(treasure.amount),
				String.format(Locale.US, "%1$.2f", treasure.minPrice)), lastArgs(995).subList(2, 5));
	}
}
