package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Android Market in-app billing (v1) service interface,
 * com.android.vending.billing.IMarketBillingService, in the shape an AIDL compiler gives it:
 * sendBillingRequest(Bundle) and Stub.asInterface(IBinder). Only in-process binders are
 * understood: the one service that answers is the stand-in MarketBillingService.
 */
public interface IMarketBillingService extends IInterface {
	Bundle sendBillingRequest(Bundle request) throws RemoteException;

	abstract class Stub extends Binder implements IMarketBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The service behind a binder, or null for none (or a binder of another process). */
		public static IMarketBillingService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IMarketBillingService) {
				return (IMarketBillingService) local;
			}
			// A remote binder gives null here, whereas AIDL-generated code returns a proxy for it.
			return null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
