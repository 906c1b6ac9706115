/*
 * Tests the coin shop and its purchase flows. openShop goes from the city through the Resources
 * screen to the shop list, and openProduct opens the info screen of row 0. On that screen the
 * tests drive the billing service's support check and restore, the checkout result, and
 * purchase-state broadcasts that the server verifies with request 302 and follow with request 202.
 * logIn resets the billing response code, the checkout pay key and BillingRegistry.handler before
 * logging in. Every controller built through openCity or startProduct goes into opened, so
 * closeScreens can destroy them all and the statically held service binding ends with the test.
 */
package com.melrolio.kingdom.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.vending.billing.MarketBillingService;
import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.BillingRegistry;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.ResourceActivity;
import com.melrolio.kingdom.activity.shop.ProductionInfoActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.model.ProductItem;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.stub.ShopAnswers;
import com.melrolio.kingdom.views.TemplateDialog;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ShopTest extends ServerTestBase {
	/**
	 * The app's bind reaches the service only if its intent equals the one built from this action
	 * and the app's package.
	 */
	private static final String MARKET_BIND = "com.android.vending.billing.MarketBillingService.BIND";
	private CityActivity city;
	/**
	 * Controllers to pause, stop and destroy after each test, in the order they were opened.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void logIn() throws Exception {
		// The stand-ins' start: billing unsupported, PayPal cancelled; purchase replies to the default handler.
		MarketBillingService.setResponseCode(MarketBillingService.RESULT_BILLING_UNAVAILABLE);
		PayPal.setTestPayKey(null);
		// Reflection with setAccessible builds a new handler through its declared constructor, so
		// each test starts with its own handler instance.
		Constructor<?> c = Class.forName("com.melrolio.kingdom.activity.ResponseMessageHandler").getDeclaredConstructor();
		c.setAccessible(true);
		BillingRegistry.handler = (ResponseHandler) c.newInstance();
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
	}

	@After
	public void closeScreens() {
		// Unbinds the market service, which is held in a static.
		for (ActivityController<?> controller : opened)
			controller.pause().stop().destroy();
		MarketBillingService.setResponseCode(MarketBillingService.RESULT_BILLING_UNAVAILABLE);
		PayPal.setTestPayKey(null);
	}

	/**
	 * Goes through opened so the city screen is also destroyed in closeScreens.
	 */
	@Override
	protected CityActivity openCity() throws Exception {
		ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class);
		opened.add(controller);
		return openCity(controller);
	}

	/** The shop as the city's Resources screen opens it, once its 304 reply is shown. */
	private ShopListActivty openShop() throws Exception {
		city = openCity();
		city.findViewById(R.id.city_resource).performClick();
		Intent open = nextStarted(city);
		assertEquals(ResourceActivity.class.getName(), open.getComponent().getClassName());
		Activity resources = Robolectric.buildActivity(ResourceActivity.class, open).setup().get();
		resources.findViewById(R.id.button_buy_coin).performClick();
		Intent intent = nextStarted(resources);
		assertEquals(ShopListActivty.class.getName(), intent.getComponent().getClassName());
		ShopListActivty shop = Robolectric.buildActivity(ShopListActivty.class, intent).setup().get();
		// Rows appear only once the shop's 304 reply has been shown, so returning earlier would
		// leave an empty list.
		waitFor(() -> list(shop).getAdapter().getCount() > 0);
		return shop;
	}

	private static ListView list(Activity shop) {
		return (ListView) shop.findViewById(R.id.listview_shop_list);
	}

	/** Lets the market stand-in answer the billing service's bind, as the system would. */
	private static MarketBillingService bindMarket() {
		// The service's binder is registered for the bind intent, so the app's bindService
		// connects to it; this must happen before the info screen opens and binds.
		MarketBillingService market = Robolectric.buildService(MarketBillingService.class).create().get();
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent(MARKET_BIND).setPackage(app.getPackageName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, MarketBillingService.class), market.onBind(bind));
		return market;
	}

	/** Opens the product info screen for row 0 of the shop. */
	private ProductionInfoActivity openProduct() throws Exception {
		ShopListActivty shop = openShop();
		ListView lv = list(shop);
		// getView builds a row straight from the adapter, so the list does not have to be laid out
		// first.
		View row = lv.getAdapter().getView(0, null, lv);
		row.findViewById(R.id.button_info).performClick();
		return startProduct(nextStarted(shop));
	}

	private ProductionInfoActivity startProduct(Intent intent) throws Exception {
		ActivityController<ProductionInfoActivity> controller = Robolectric.buildActivity(ProductionInfoActivity.class, intent).setup();
		opened.add(controller);
		ProductionInfoActivity info = controller.get();
		// payWithPayPal clicks child 0 of this layout, so the wait ensures that child exists.
		waitFor(() -> ((ViewGroup) info.findViewById(R.id.linearlayout_purchase)).getChildCount() > 0);
		return info;
	}


	/** Clicks PayPal's checkout button and hands the PayPal stand-in's answer back. */
	private static void payWithPayPal(ProductionInfoActivity info) throws Exception {
		((ViewGroup) info.findViewById(R.id.linearlayout_purchase)).getChildAt(0).performClick();
		Intent checkout = nextStarted(info);
		assertEquals(PayPalActivity.class.getName(), checkout.getComponent().getClassName());
		PayPalActivity paypal = Robolectric.buildActivity(PayPalActivity.class, checkout).setup().get();
		// The checkout screen finishes during setup; its result code and data are then handed to
		// the info screen with receiveResult, as onActivityResult would receive them.
		assertTrue(paypal.isFinishing());
		shadowOf(info).receiveResult(checkout, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
	}

	@Test
	public void shopListsTheProductsAndARowOpensItsInfo() throws Exception {
		ShopListActivty shop = openShop();
		assertEquals(1, requestsOf(304));
		ListView lv = list(shop);
		// The server's 304 reply gives six products; rows 0 and 5 bound the list.
		assertEquals(6, lv.getAdapter().getCount());
		List<String> row = texts(lv.getAdapter().getView(0, null, lv));
		assertTrue(row.toString(), row.contains("Basic coin pack") && row.contains("A few coins"));
		assertTrue(texts(lv.getAdapter().getView(5, null, lv)).contains("Coin pack 3"));

		lv.getAdapter().getView(1, null, lv).findViewById(R.id.button_info).performClick();
		Intent intent = nextStarted(shop);
		// The info button sends the product as a serializable extra; row 1 is the medium pack.
		ProductItem product = (ProductItem) intent.getSerializableExtra("PRODUCT_ITEM");
		assertEquals("com.melrolio.kingdom.googlecheckout.medium", product.productId);
		ProductionInfoActivity info = startProduct(intent);
		List<String> shown = texts(info.findViewById(R.id.activity_template_scroll_main_box));
		assertTrue(shown.toString(), shown.contains("Medium coin pack") && shown.contains(info.getString(R.string.unit_price) + "4.99"));
	}

	@Test
	public void earnFreeCoinsCallsTheOffers() throws Exception {
		ShopListActivty shop = openShop();
		int before = com.tapjoy.e.offersShown();
		shop.findViewById(R.id.button_earn_free_coins).performClick();
		assertEquals(before + 1, com.tapjoy.e.offersShown());
	}

	@Test
	public void marketButtonStaysOffWhenBillingIsUnsupported() throws Exception {
		bindMarket();
		// requests() grows across tests, so the counts are taken first and only the difference is
		// compared.
		int checks = count(MarketBillingService.requests(), "CHECK_BILLING_SUPPORTED");
		int restores = count(MarketBillingService.requests(), "RESTORE_TRANSACTIONS");
		ProductionInfoActivity info = openProduct();
		assertEquals(info.getString(R.string.billing_not_supported_message), textOf(shownDialog()));
		// With billing unavailable, exactly one support check is sent, the button stays disabled,
		// and no restore is sent.
		assertEquals(checks + 1, count(MarketBillingService.requests(), "CHECK_BILLING_SUPPORTED"));
		assertFalse(info.findViewById(R.id.btn_google_buy).isEnabled());
		assertEquals(restores, count(MarketBillingService.requests(), "RESTORE_TRANSACTIONS"));
	}

	@Test
	public void supportedBillingTurnsTheMarketButtonOnAndRestoresTransactionsOnce() throws Exception {
		// Response code 0 makes the support check succeed.
		MarketBillingService.setResponseCode(0);
		bindMarket();
		int restores = count(MarketBillingService.requests(), "RESTORE_TRANSACTIONS");
		ProductionInfoActivity info = openProduct();
		// The wait also covers db_initialized, which sits in the screen's own preferences
		// (getPreferences(0)) rather than the default ones.
		waitFor(() -> info.findViewById(R.id.btn_google_buy).isEnabled()
				&& info.getPreferences(0).getBoolean("db_initialized", false));
		assertTrue(info.findViewById(R.id.btn_google_buy).isEnabled());
		assertEquals(restores + 1, count(MarketBillingService.requests(), "RESTORE_TRANSACTIONS"));
		assertTrue(info.getPreferences(0).getBoolean("db_initialized", false));

		// The second screen reuses the first one's intent; the restore count staying at restores +
		// 1 is what the test checks with db_initialized already set.
		ProductionInfoActivity again = startProduct(info.getIntent());
		waitFor(() -> again.findViewById(R.id.btn_google_buy).isEnabled());
		assertTrue(again.findViewById(R.id.btn_google_buy).isEnabled());
		assertEquals(restores + 1, count(MarketBillingService.requests(), "RESTORE_TRANSACTIONS"));
	}

	/**
	 * Counts exact matches; an empty list gives 0.
	 */
	private static int count(List<String> l, String s) {
		int n = 0;
		for (String x : l)
			if (x.equals(s))
				n++;
		return n;
	}

	@Test
	public void cancelledPayPalCheckoutShowsItsMessage() throws Exception {
		ProductionInfoActivity info = openProduct();
		// With the pay key left null, the checkout ends cancelled, so no 302 verification is sent.
		payWithPayPal(info);
		assertEquals(ProductionInfoActivity.cancelMessage, textOf(shownDialog()));
		assertEquals(0, requestsOf(302));
	}

	@Test
	public void paidPayPalCheckoutIsVerifiedAndRefreshesTheCoins() throws Exception {
		PayPal.setTestPayKey("PAY-1");
		// The test then expects the city's coins to rise by exactly 100 for key PAY-1.
		ShopAnswers.acceptPurchase(server, "PAY-1", 100);
		ProductionInfoActivity info = openProduct();
		int coins = server.city.coins;
		payWithPayPal(info);
		TemplateDialog processing = shownDialog();
		assertEquals(ProductionInfoActivity.processingMessage, textOf(processing));
		// Verification starts only after the processing dialog's right button is clicked; the wait
		// then covers both the 302 request and the next message dialog.
		processing.findViewById(R.id.dialog_template_button_right).performClick();
		waitFor(() -> requestsOf(302) > 0 && latestMessageDialog() != null);
		assertEquals(info.getString(R.string.shop_activity_shop_successful), textOf(shownDialog()));
		assertEquals(coins + 100, server.city.coins);
		// The verified purchase is no longer pending.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(info).contains("PURCHASE_TRACTION_ID"));
		int before = requestsOf(202);
		// Confirming the success dialog sends request 202 and finishes the info screen.
		shownDialog().findViewById(R.id.dialog_template_button_right).performClick();
		waitFor(() -> requestsOf(202) > before);
		assertTrue(requestsOf(202) > before);
		assertTrue(info.isFinishing());
	}

	@Test
	public void payPalPaymentTheServerDoesNotKnowStaysPending() throws Exception {
		// PAY-2 is never registered with the server, so verification fails.
		PayPal.setTestPayKey("PAY-2");
		ProductionInfoActivity info = openProduct();
		int coins = server.city.coins;
		payWithPayPal(info);
		shownDialog().findViewById(R.id.dialog_template_button_right).performClick();
		waitFor(() -> requestsOf(302) > 0 && latestMessageDialog() != null);
		assertEquals("The purchase could not be verified.", textOf(shownDialog()));
		assertEquals(coins, server.city.coins);
		// The unverified key stays stored under PURCHASE_TRACTION_ID, the same key the success
		// case removes.
		assertEquals("PAY-2", PreferenceManager.getDefaultSharedPreferences(info).getString("PURCHASE_TRACTION_ID", null));
		assertFalse(info.isFinishing());
	}

	/** The market's broadcast of a purchase state change, with one order. */
	private static Intent purchaseStateChanged(String signature) {
		// Holds a single order in purchase state 0 for the basic pack; the server accepts or
		// refuses it by the separate signature extra.
		String signedData = "{\"nonce\":7,\"orders\":[{\"notificationId\":\"n1\",\"orderId\":\"o1\","
				+ "\"packageName\":\"com.melrolio.kingdom.activity\",\"productId\":\"com.melrolio.kingdom.googlecheckout.basic\","
				+ "\"purchaseTime\":1300000000000,\"purchaseState\":0,\"developerPayload\":\"anna\"}]}";
		return new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
				.putExtra("inapp_signed_data", signedData).putExtra("inapp_signature", signature);
	}

	private static long recordedPurchases() {
		Application app = RuntimeEnvironment.getApplication();
		// OPEN_READONLY does not create the file, so this throws if no purchase was ever recorded;
		// the finally block closes the database even when the count fails.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("purchase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			return android.database.DatabaseUtils.queryNumEntries(db, "history");
		} finally {
			db.close();
		}
	}

	@Test
	public void purchaseStateChangeIsRecordedVerifiedAndRefreshes() throws Exception {
		ShopAnswers.acceptPurchase(server, "SIG-1", 100);
		int coins = server.city.coins;
		RuntimeEnvironment.getApplication().sendBroadcast(purchaseStateChanged("SIG-1"));
		// Waiting for both requests means the purchase was verified first and then followed by
		// 202.
		waitFor(() -> requestsOf(302) > 0 && requestsOf(202) > 0);
		assertEquals(1, recordedPurchases());
		assertEquals(coins + 100, server.city.coins);
		assertTrue(requestsOf(202) > 0);
	}

	@Test
	public void purchaseStateChangeTheServerRefusesRefreshesNothing() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(purchaseStateChanged("FORGED"));
		waitFor(() -> requestsOf(302) > 0);
		// Exactly one 302 request and no 202 show that a refused purchase is not followed by the
		// later request.
		assertEquals(1, requestsOf(302));
		assertEquals(0, requestsOf(202));
	}

	@Test
	public void cityScreenShowsTheVerifiedPurchase() throws Exception {
		ShopAnswers.acceptPurchase(server, "SIG-3", 100);
		// The city screen is opened before the broadcast, so the success dialog appears over it.
		city = openCity();
		RuntimeEnvironment.getApplication().sendBroadcast(purchaseStateChanged("SIG-3"));
		waitFor(() -> requestsOf(302) > 0 && latestMessageDialog() != null);
		TemplateDialog d = shownDialog();
		assertEquals(city.getString(R.string.shop_activity_shop_successful), textOf(d));
		int before = requestsOf(202);
		d.findViewById(R.id.dialog_template_button_right).performClick();
		waitFor(() -> requestsOf(202) > before);
		assertTrue(requestsOf(202) > before);
	}
}
