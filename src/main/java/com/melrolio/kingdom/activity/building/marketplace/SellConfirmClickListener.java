package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.task.CnScaledTask;

/**
 * sell confirm
 */
final class SellConfirmClickListener implements View.OnClickListener {
    // the next layer activity
    private MarketSellDetailActivity activity;
    // the list index
    private final int position;
    // the price to sell
    private final double unitPrice;

    /**
     * position and unitPrice are captured when the listener is built, so later edits do not change
     * this request.
     */
    SellConfirmClickListener(MarketSellDetailActivity activity, int position, double unitPrice) {
        this.activity = activity;
        this.position = position;
        this.unitPrice = unitPrice;
    }

    @Override
    public final void onClick(View v) {
        // show progress overlay
        activity.getProgressOverlay().show();
        // send the sell request
        new CnScaledTask(activity.sellCallback).execute(MarketSellDetailActivity.pendingItem.index, position, unitPrice);
    }

}
