package com.melrolio.kingdom.activity.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.melrolio.kingdom.activity.PurchaseResult;
import com.melrolio.kingdom.activity.ResultCode;
import com.melrolio.kingdom.activity.TransactionCallback;
import com.melrolio.kingdom.task.StringTripleTask;

/**
 * Billing callbacks for ProductionInfoActivity.
 *
 */
final class ProductionInfoPurchaseCallback extends TransactionCallback {
    private ProductionInfoActivity activity;

    public ProductionInfoPurchaseCallback(ProductionInfoActivity activity,
            Handler handler) {
        super(activity, handler);

        this.activity = activity;
    }

    /**
     * Shows the progress overlay when the result is OK.
     * 
     * @param result
     *            result code
     */
    @Override
    public final void onResponse(ResultCode result) {
        if (result == ResultCode.RESULT_OK) {
        	
        	// show progress dlg 
            activity.getProgressOverlay().show();

        }
    }

    /**
     * purchase is finished
     * 
     * @param purchaseResult the purchase result
     */
    @Override
    public final void onPurchaseStateChanged(PurchaseResult purchaseResult,
        String data, String signature, String sourceID) {
        // hide the progress dlg
        activity.getProgressOverlay().hide();

        // The overlay is hidden first and shown again only for a completed purchase, so it stays
        // up while the server check of the purchase data runs.
        if (purchaseResult == PurchaseResult.PURCHASED) {
        	
        	// show progress dlg 
            activity.getProgressOverlay().show();
            
            // The data, signature and source id go to verifyHandler unchanged; the purchase is
            // only acted on once that check answers.
            StringTripleTask verify = new StringTripleTask(activity.verifyHandler);
            verify.execute(data, signature, sourceID);
        } else {
            // Any result other than PURCHASED, cancelled or failed alike, only shows this message.
            activity.showMessage("Transaction unsuccessful");
        }
    }

    /**
     * @param success
     *            success
     */
    @Override
    public final void onBillingSupported(boolean success) {
        // The buy button is enabled only after the data loaded; on failure dialog 2 is shown and
        // the button keeps its state.
        if (success) {
            ProductionInfoActivity.restoreDatabase(activity);
            activity.buyButton.setEnabled(true);
        } else {
            activity.showDialog(2);
        }
    }

    /**
     * when database is created or not created
     * 
     * @param res
     *            result code
     */
    @Override
    public final void onRequestResponse(ResultCode res) {
    	// The flag is written only on RESULT_OK, so a failed initialization leaves
    	// "db_initialized" unset and it may be tried again.
    	if (res == ResultCode.RESULT_OK) {
	        SharedPreferences.Editor editor = activity.getPreferences(
	                Context.MODE_PRIVATE).edit();
	        editor.putBoolean("db_initialized", true);
	        // commit() writes synchronously on the calling thread and returns whether the write
	        // succeeded.
	        editor.commit();
    	}
    }
}
