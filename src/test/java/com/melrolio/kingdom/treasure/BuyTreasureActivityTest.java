/*
 * Drives the treasure shop the way a player would. Each test opens the shop from the resource
 * screen's left button and waits for its list to fill. It then taps a row by its title and checks
 * the quantity, the price and whether a 251 request reaches the server. The base class logs in and
 * loads the general, and the before-method here also syncs the treasure table, so the shop's rows
 * and the bag checks have data.
 */
package com.melrolio.kingdom.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.ResourceActivity;
import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BuyTreasureActivityTest extends HeroTestBase {

	@Before
	public void loadTheTable() throws Exception {
		// The table goes first, then the general, so that the rows the shop lists and the bag they
		// are checked against are both loaded before each test.
		loadTable();
		loadHero();
	}

	/** The shop as the resource screen's left button opens it. */
	private BuyTreasureActivity openShop() throws Exception {
		ResourceActivity res = Robolectric.buildActivity(ResourceActivity.class).setup().get();
		res.findViewById(R.id.activity_template_button_left).performClick();
		// The shop is built from the intent the resource screen started, so it gets whatever
		// extras that screen put in it.
		BuyTreasureActivity shop = Robolectric.buildActivity(BuyTreasureActivity.class, shadowOf(res).getNextStartedActivity()).setup().get();
		ListView list = (ListView) shop.findViewById(R.id.listview_treasure);
		// The rows arrive after setup returns, so reading the count at once could still see zero.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return shop;
	}

	/** Taps the list row of a treasure type. */
	private void choose(BuyTreasureActivity shop, String title) {
		ListView list = (ListView) shop.findViewById(R.id.listview_treasure);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built afresh with getView and cast to TextView. Titles are compared
			// exactly, leading space included, so " Sword Lv.1" needs its space.
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row).getText().toString().equals(title)) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				return;
			}
		}
		// When no row matches, the test fails with the title that was not found.
		throw new AssertionError("no row " + title);
	}

	@Test
	public void buyingSwordsFromTheTableListTakesTheirCoins() throws Exception {
		BuyTreasureActivity shop = openShop();
		// Five resources first, then the table's ten treasures.
		assertEquals(15, ((ListView) shop.findViewById(R.id.listview_treasure)).getAdapter().getCount());
		choose(shop, " Sword Lv.1");
		assertEquals(" Sword Lv.1", text(shop, R.id.textview_treasure_name));
		// 50 coins at 10 a sword.
		assertEquals(String.format(shop.getString(R.string.buy_treasure_quantity_total), 5), text(shop, R.id.textview_treasure_max_quantity));
		((EditText) shop.findViewById(R.id.edittext_treasurequantity)).setText("2");
		// Two at 10 coins each gives 2 × 10 = 20.
		assertEquals("20", text(shop, R.id.textview_treasure_needcoin));
		shop.findViewById(R.id.activity_template_button_left).performClick();
		// Waits until a 251 request has reached the server and the success dialog names the
		// quantity 2.
		waitFor(() -> requestsOf(251) > 0 && dialogShows(String.format(shop.getString(R.string.purchase_successfully), 2)));
		// Counted before the dialog is closed, so the wait below passes only on a general reload
		// that follows the dismissal.
		int reloads = requestsOf(222);
		clickDialog(RIGHT);
		assertTrue(shop.isFinishing());
		waitFor(() -> requestsOf(222) > reloads);
		// Treasure 31 was held twice before, so buying 2 makes 4, and the 50 coins drop by 20 to
		// 30.
		assertEquals(4, hero.count(31));
		assertEquals(30, server.city.coins);
	}

	@Test
	public void theMoneySliderCountsInStepsOfTwoThousand() throws Exception {
		BuyTreasureActivity shop = openShop();
		choose(shop, shop.getString(R.string.money));
		// 50 coins at 2000 a coin allow at most 100000.
		assertEquals(String.format(shop.getString(R.string.buy_treasure_quantity_total), 50 * 2000), text(shop, R.id.textview_treasure_max_quantity));
		((EditText) shop.findViewById(R.id.edittext_treasurequantity)).setText("3000");
		// 3000 is one and a half steps of 2000, yet the price shown is 2, so a part step costs a
		// whole coin.
		assertEquals("2", text(shop, R.id.textview_treasure_needcoin));
	}

	@Test
	public void aFullBagRefusesANewKindButNotOneItHolds() throws Exception {
		// Adds one each of ids 2000 upward until the bag holds 30 kinds; loadHero then brings the
		// client up to that bag.
		for (int i = hero.bag.size(); i < 30; i++)
			hero.add(2000 + i, 1);
		loadHero();
		BuyTreasureActivity shop = openShop();
		choose(shop, " Manual Lv.1");
		((EditText) shop.findViewById(R.id.edittext_treasurequantity)).setText("1");
		shop.findViewById(R.id.activity_template_button_left).performClick();
		// The refusal comes from the client: the dialog shows, and after settling no 251 request
		// has been sent.
		assertTrue(dialogShows(shop.getString(R.string.treasure_buy_error_package_full)));
		clickDialog(RIGHT);
		settle();
		assertEquals(0, requestsOf(251));

		BuyTreasureActivity again = openShop();
		// A kind the full bag already holds goes through, and the total of exactly one 251 request
		// shows that the refused buy sent nothing.
		choose(again, " Sword Lv.1");
		((EditText) again.findViewById(R.id.edittext_treasurequantity)).setText("1");
		again.findViewById(R.id.activity_template_button_left).performClick();
		waitFor(() -> requestsOf(251) > 0);
		assertEquals(1, requestsOf(251));
	}
}
