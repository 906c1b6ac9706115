/*
 * On button: sets GameState.buzzEnabled, saves true under the activity's per-account key in the
 * default preferences, and shows the on text.
 */
package com.melrolio.kingdom.activity.buzz;

import android.content.SharedPreferences;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;

final class EnableClickListener implements View.OnClickListener {
    private BuzzConnectActivity activity = null;

    EnableClickListener(BuzzConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GameState.buzzEnabled = true;
        // prefs is null only before onCreate assigns it; the flag is set regardless.
        if (activity.prefs != null) {

            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean(activity.prefsKey, GameState.buzzEnabled);
            editor.commit();
        }
        activity.statusView.setText(activity.getString(R.string.on));
    }
}
