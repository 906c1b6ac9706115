/*
 * Dialog click handler for response 116 in TreasureDetailsCallback; like the other exit listeners
 * it sets RESULT_OK on the details activity and finishes it.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.view.View;

final class ReloadExitListener implements View.OnClickListener {
    private TreasureDetailsCallback callback;

    ReloadExitListener(TreasureDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
