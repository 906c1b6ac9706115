/*
 * Confirm handler for the sell-to-NPC dialog: it parses the quantity from the intent shared with
 * the dialog and sends a CnPairTask with the treasure key and that count.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.task.CnPairTask;

final class SellConfirmListener implements View.OnClickListener {
    private TreausureDetailsActivity activity;
    private final Intent intent;

    SellConfirmListener(TreausureDetailsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        int num;
        try {
                // A missing or non-numeric value throws NumberFormatException, which is logged and
                // stops the click before any overlay or request.
                num = Integer.parseInt(intent.getStringExtra("value"));
            }catch(ClassCastException | NumberFormatException e){
                Logger.error("error input");
                return;
            }
        activity.getProgressOverlay().show();
        CnPairTask task = new CnPairTask(activity.networkCallback);
        task.execute(activity.treasureId,num);
    }
}
