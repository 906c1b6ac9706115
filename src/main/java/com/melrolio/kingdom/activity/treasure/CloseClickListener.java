/*
 * Click handler that just finishes BuyTreasureActivity, with no result set and no data refresh.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private BuyTreasureActivity activity;

    CloseClickListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
