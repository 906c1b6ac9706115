/*
 * Dialog click handler for response 113 in TreasureDetailsCallback: it sets RESULT_OK on the
 * details activity and finishes it, ending the screen.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.view.View;

final class SuccessExitListener implements View.OnClickListener {
    private TreasureDetailsCallback callback;

    SuccessExitListener(TreasureDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
