/*
 * Login button: starts a login only while no callback URI is known. It shows the progress overlay
 * and runs a StringQueryTask with "buzz", whose result reaches the activity's requestHandler.
 * Otherwise it shows a toast.
 */
package com.melrolio.kingdom.activity.buzz;

import android.view.View;
import android.widget.Toast;

import com.melrolio.kingdom.task.StringQueryTask;

final class ConnectClickListener implements View.OnClickListener {
    private BuzzConnectActivity activity = null;

    ConnectClickListener(BuzzConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (BuzzConnectActivity.callbackUri == null) {
            activity.getProgressOverlay().show();
            StringQueryTask task = new StringQueryTask(activity.requestHandler);
            task.execute(new String[] {
                "buzz"
            });
        } else {
            Toast.makeText(activity.context,
                    "You have Logined the account, no need to login again!",
                    1000).show();
        }
    }
}
