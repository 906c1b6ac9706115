package com.melrolio.kingdom.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * The shop's link to the market's in-app billing service. It binds to the service, runs the
 * billing requests (those made before the service is bound wait for it) and answers the shop's
 * calls. ProductionInfoActivity makes one and attaches it to itself with setContext; BillingReceiver
 * makes one for the market's notices (a purchase state change, a notice of one, a request's result).
 */
public class BillingService extends Service implements ServiceConnection {
	private static final String TAG = "BillingService";

	/**
	 * Static and shared by every instance (the shop's and each receiver's), so a binding made by
	 * one serves the requests of another.
	 */
	static IMarketBillingService marketService;
	static final LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();
	/** The sent requests whose result the market reports later, by REQUEST_ID. */
	static final HashMap<Long, BillingRequest> sentRequests = new HashMap<Long, BillingRequest>();

	public void setContext(Context context) {
		attachBaseContext(context);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Binds to the market billing service; false when it cannot be bound. The intent names this
	 * package, where the market stand-in of stubs/ is declared (a service intent must be explicit).
	 */
	boolean bindToMarketBillingService() {
		try {
			Intent intent = new Intent("com.android.vending.billing.MarketBillingService.BIND");
			intent.setPackage(getPackageName());
			return bindService(intent, this, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(TAG, "cannot bind to the market billing service", e);
			return false;
		}
	}

	/** False when the question cannot be sent; the answer goes to BillingRegistry's observer. */
	public boolean checkBillingSupported() {
		return new BillingCheckTask(this).runRequest();
	}

	/** False when the purchase request cannot be sent. */
	public boolean requestPurchase(String productId, String payload) {
		return new RequestPurchaseTask(this, productId, payload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactionsTask(this).runRequest();
	}

	/** Asks the market for the purchase behind a notice. */
	public boolean getPurchaseInformation(String notifyId) {
		// -1 is the unused startId.
		return new GetPurchaseInfoTask(this, -1, new String[] { notifyId }).runRequest();
	}

	/**
	 * A purchase state change from the market: each order goes to BillingRegistry.verifyPurchase
	 * (the game server checks the signed data), and the orders' notices are confirmed.
	 */
	public void purchaseStateChanged(String signedData, String signature) {
		ArrayList<String> notifyIds = new ArrayList<String>();
		try {
			JSONObject json = new JSONObject(signedData);
			// The answer is in, so its nonce is no longer awaited. A missing nonce removes 0.
			NonceStore.removeNonce(json.optLong("nonce"));
			JSONArray orders = json.optJSONArray("orders");
			// A missing orders array counts as no orders: nothing is verified and no notice is
			// confirmed.
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				// Only orders with a notificationId are confirmed; the others are still verified.
				if (order.has("notificationId")) {
					notifyIds.add(order.getString("notificationId"));
				}
				// Each order is handed the whole signedData, since the signature is over that
				// whole string, not over one order.
				BillingRegistry.verifyPurchase(this, PurchaseResult.fromOrdinal(order.getInt("purchaseState")),
						signedData, signature, order.getLong("purchaseTime"), order.optString("developerPayload", null));
			}
		} catch (JSONException e) {
			// Orders read before the error were already verified, but no notice is confirmed.
			Log.e(TAG, "bad purchase data", e);
			return;
		}
		if (!notifyIds.isEmpty()) {
			new ConfirmNotificationsTask(this, -1, notifyIds.toArray(new String[notifyIds.size()])).runRequest();
		}
	}

	/** The market's result for a sent request. */
	static void responseCodeReceived(long requestId, int responseCode) {
		// Removed, so a repeated result for the same id is ignored.
		BillingRequest request = sentRequests.remove(requestId);
		if (request != null) {
			request.onResponseCode(ResultCode.fromCode(responseCode));
		}
	}

	public void unbind() {
		try {
			unbindService(this);
		} catch (IllegalArgumentException e) {
			// never bound
		}
		marketService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		marketService = IMarketBillingService.Stub.asInterface(service);
		// With no market service behind the binder, the waiting requests cannot run and are dropped.
		BillingRequest request;
		// poll empties the queue, so each waiting request runs once even when several binds
		// connect.
		while ((request = pendingRequests.poll()) != null) {
			if (!request.runIfConnected()) {
				Log.w(TAG, "no market billing service: request dropped");
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Later requests find no service and bind again.
		marketService = null;
	}
}
