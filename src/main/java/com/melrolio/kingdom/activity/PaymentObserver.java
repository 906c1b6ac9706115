package com.melrolio.kingdom.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local record of market purchases: each purchase update is written to the history table of
 * purchase.db before it is reported. close() releases the database.
 */
public class PaymentObserver extends SQLiteOpenHelper {

	public PaymentObserver(Context context) {
		// Version 1. Raising it runs onUpgrade, which drops the history.
		super(context, "purchase.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, state INTEGER,"
				+ " purchase_time INTEGER, payload TEXT, signed_data TEXT, signature TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every recorded purchase is lost on upgrade, and the table is rebuilt empty.
		db.execSQL("DROP TABLE IF EXISTS history");
		onCreate(db);
	}

	/**
	 * Records one purchase update; returns 0, or -1 when it could not be written.
	 */
	int updatePurchase(String signedData, String signature, PurchaseResult state,
			long purchaseTime, String payload) {
		ContentValues values = new ContentValues();
		// Stored as its ordinal, so reordering PurchaseResult changes what the old rows mean.
		values.put("state", state.ordinal());
		values.put("purchase_time", purchaseTime);
		values.put("payload", payload);
		values.put("signed_data", signedData);
		values.put("signature", signature);
		try {
			// insert reports failure as -1 rather than throwing; both failure paths return -1.
			return getWritableDatabase().insert("history", null, values) == -1 ? -1 : 0;
		} catch (SQLException e) {
			return -1;
		}
	}
}
