/*
 * Dialog click handler used by TreasureDetailsCallback for response 144: it sets RESULT_OK on the
 * details activity and finishes it, so the activity that started it receives that result.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.view.View;

final class ConfirmExitListener implements View.OnClickListener {
    private TreasureDetailsCallback callback;

    ConfirmExitListener(TreasureDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
