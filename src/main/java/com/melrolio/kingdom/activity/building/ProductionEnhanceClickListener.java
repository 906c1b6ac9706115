/*
 * Dialog click listener that finishes the production enhance activity with RESULT_OK, so an
 * activity that started it for a result receives that result.
 */
package com.melrolio.kingdom.activity.building;

import android.app.Activity;
import android.view.View;

final class ProductionEnhanceClickListener implements View.OnClickListener {
    private ProductionEnhanceMessageHandler handler;

    ProductionEnhanceClickListener(ProductionEnhanceMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.activity.setResult(Activity.RESULT_OK);
        handler.activity.finish();
    }
}
