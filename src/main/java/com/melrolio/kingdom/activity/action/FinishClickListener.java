/*
 * Click handler that closes the activity held by the given ActionsListNetworkHandler.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private ActionsListNetworkHandler activity;

    FinishClickListener(ActionsListNetworkHandler activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.activity.finish();
    }
}
