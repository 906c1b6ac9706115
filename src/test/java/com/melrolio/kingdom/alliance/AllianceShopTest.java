/*
 * Tests spending and giving in an alliance the player leads, joined in @Before as Lions with rank
 * 1. Buying converts a wood amount into whole alliance coins and is limited by free storage. The
 * market hosts a goods list per resource as a child activity and pages through goods, opening a
 * confirmation whose result is handed back by hand. The donation screen sends six amounts and
 * refuses when the warehouse is full. Requests 276, 987, 992 and 264 are checked field by field
 * through lastRequest, and the tests wait for the reloads of alliance or kingdom info that some
 * replies trigger.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.alliance.AllianceBuyResourceActivity;
import com.melrolio.kingdom.activity.alliance.AllianceDonationActivity;
import com.melrolio.kingdom.activity.alliance.AllianceMarketBuy;
import com.melrolio.kingdom.activity.alliance.AllianceMarketBuyGoodsList;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ServerRequests;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Buying resources with alliance coins, the alliance market and donations. */
public class AllianceShopTest extends AllianceTestBase {

	@Before
	public void lions() {
		joinAlliance("Lions", 1);
	}


	@Test
	public void coinsBuyWoodUpToTheFreeStorage() throws Exception {
		AllianceBuyResourceActivity screen = Robolectric.buildActivity(AllianceBuyResourceActivity.class).setup().get();
		// 100 coins would buy 2000000 wood; the storage of 100000 holds 5000.
		assertEquals(screen.getString(R.string.buy_treasure_quantity_total, 95000),
				((TextView) screen.findViewById(R.id.textview_treasure_max_quantity)).getText().toString());
		// 30001 wood are rounded up to whole coins of 20000.
		((EditText) screen.findViewById(R.id.edittext_treasurequantity)).setText("30001");
		// 30001 wood at 20000 a coin need 2 coins. The purchase then buys the full 40000 those
		// coins pay for, as the dialog and the request's amount show.
		assertEquals("2", ((TextView) screen.findViewById(R.id.textview_treasure_needcoin)).getText().toString());
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.purchase_successfully, 40000)));
		// Fields 3 and 4 of request 276 carry the wood code 1001 and the amount bought.
		assertEquals(List.of("1001", "40000"), lastRequest(276).subList(3, 5));
		closeDialog();
		assertEquals(196613, shadowOf(screen).getResultCode());
		// fetchRanking reloads the state from the server. 45000 wood is the 5000 held plus the
		// 40000 bought, and 98 coins is 100 less the 2 spent.
		ServerRequests.fetchRanking();
		assertEquals(45000, ServerRequests.getGameState().wood);
		assertEquals(98, ServerRequests.getGameState().coin);
	}

	@Test
	public void theMarketShowsWoodFirstAndBuysAGood() throws Exception {
		AllianceMarketBuy market = Robolectric.buildActivity(AllianceMarketBuy.class).setup().get();
		// The wood list is the market's current child, reached through its LocalActivityManager.
		Activity wood = market.getLocalActivityManager().getCurrentActivity();
		ListView goods = (ListView) wood.findViewById(R.id.listview_goods);
		// The first page of wood holds 25 goods and is requested with code 987 as page 0.
		waitFor(() -> goods.getAdapter().getCount() == 25 && goods.getChildCount() > 0);
		assertEquals(List.of("1001", "0"), lastRequest(987).subList(3, 5));
		market.findViewById(R.id.imgIron).performClick();
		// Tapping iron reloads the list with code 1003 and marks the image selected.
		waitFor(() -> "1003".equals(lastRequest(987).get(3)));
		assertTrue(market.findViewById(R.id.imgIron).isSelected());

		// The goods list as the market hosts it, for wood: a row's buy opens the confirmation.
		AllianceMarketBuyGoodsList list = Robolectric.buildActivity(AllianceMarketBuyGoodsList.class,
				new Intent().putExtra("buy type", 1001)).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview_goods);
		waitFor(() -> rows.getChildCount() > 0);
		list.findViewById(R.id.button_next).performClick();
		// The next button requests page 1, which holds 5 wood goods.
		waitFor(() -> rows.getAdapter().getCount() == 5);
		assertEquals(List.of("1001", "1"), lastRequest(987).subList(3, 5));
		waitFor(() -> rows.getChildCount() == 5);
		rows.getChildAt(0).findViewById(R.id.button_buy).performClick();
		Intent confirm = shadowOf(list).getNextStartedActivity();
		assertEquals(MarketBuyConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		assertTrue(confirm.getBooleanExtra("is alliance", false));

		MarketBuyConfirmActivity buy = Robolectric.buildActivity(MarketBuyConfirmActivity.class, confirm).setup().get();
		buy.findViewById(R.id.activity_template_button_left).performClick();
		// The confirmation's result is passed to the list by hand. This triggers request 992,
		// whose sixth field must carry the market index from the intent.
		shadowOf(list).receiveResult(confirm, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
		waitFor(() -> requestsOf(992) == 1);
		assertEquals(String.valueOf(confirm.getLongExtra("market index", 0)), lastRequest(992).get(5));
		closeDialog();
		// The page and the alliance are loaded again.
		waitFor(() -> requestsOf(257) == 2 && rows.getAdapter().getCount() == 4);
		assertEquals(List.of("1001", "1"), lastRequest(987).subList(3, 5));
	}

	@Test
	public void theDonationSendsTheSixAmounts() throws Exception {
		AllianceDonationActivity screen = Robolectric.buildActivity(AllianceDonationActivity.class).setup().get();
		int wood = server.city.wood;
		// The sliders reach to what the current city holds.
		assertEquals(String.valueOf(GameState.getCurrentCity().wood), ((TextView) screen.findViewById(R.id.labelWoodQuantity)).getText().toString());
		screen.findViewById(R.id.activity_template_button_left).performClick();
		// With every amount empty, the screen shows the at-least-one dialog.
		assertTrue(dialogShows(screen.getString(R.string.donation_quantity_at_least_one)));
		closeDialog();

		((EditText) screen.findViewById(R.id.fieldWoodQuantity)).setText("120");
		((EditText) screen.findViewById(R.id.fieldIronQuantity)).setText("30");
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_donation_activity_donate_success)));
		// Fields 3 to 8 of request 264 hold the six amounts in screen order, with wood first, iron
		// third and unset amounts as 0. The server's city loses the 120 wood.
		assertEquals(List.of("120", "0", "30", "0", "0", "0"), lastRequest(264).subList(3, 9));
		assertEquals(wood - 120, server.city.wood);
		// The kingdom info is loaded again.
		waitFor(() -> requestsOf(202) == 2 && !GameState.isLoadingKingdomInfo);
		assertEquals(2, requestsOf(202));
		closeDialog();
		assertEquals(196613, shadowOf(screen).getResultCode());
	}

	@Test
	public void aFullWarehouseTakesNoDonation() throws Exception {
		// Alliance coins buy the warehouse full of wood.
		AllianceBuyResourceActivity buy = Robolectric.buildActivity(AllianceBuyResourceActivity.class).setup().get();
		((EditText) buy.findViewById(R.id.edittext_treasurequantity)).setText("95000");
		buy.findViewById(R.id.activity_template_button_left).performClick();
		waitFor(() -> lastRequest(276) != null);
		closeDialog();
		AllianceActivity alliance = start(AllianceActivity.class).get();
		// The screen shows the stocks it had, then the reloaded ones: the warehouse (100000) is full.
		TextView wood = (TextView) alliance.findViewById(R.id.fieldAllianceResourceWood);
		// The alliance screen may first show its old stocks, so the test waits until wood reaches
		// the 100000 capacity.
		waitFor(() -> Integer.parseInt(wood.getText().toString()) >= 100000);
		alliance.findViewById(R.id.btnDonation).performClick();
		AllianceDonationActivity screen = Robolectric.buildActivity(AllianceDonationActivity.class,
				shadowOf(alliance).getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(R.id.fieldStoneQuantity)).setText("10");
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_donation_activity_warhourse_full)));
		// waitFor serves as a fixed delay here because the condition first holds on its 26th
		// check. That leaves time for any stray donation request to reach the server before the
		// count is checked.
		int[] rounds = { 0 };
		waitFor(() -> ++rounds[0] > 25);
		assertEquals(0, requestsOf(264));
	}
}
