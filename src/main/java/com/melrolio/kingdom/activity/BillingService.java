package com.melrolio.kingdom.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import java.util.LinkedList;

/**
 * The shop's link to the market's in-app billing service. It binds to the service, runs the
 * billing requests (those made before the service is bound wait for it) and answers the shop's
 * calls. ProductionInfoActivity makes one and attaches it to itself with setContext.
 */
public class BillingService extends Service implements ServiceConnection {
	private static final String TAG = "BillingService";

	static IMarketBillingService marketService;
	static final LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();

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
		while ((request = pendingRequests.poll()) != null) {
			if (!request.runIfConnected()) {
				Log.w(TAG, "no market billing service: request dropped");
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		marketService = null;
	}
}
