/*
 * Off button: clears GameState.buzzEnabled, saves false under the activity's per-account key in
 * the default preferences, and shows the off text.
 */
package com.melrolio.kingdom.activity.buzz;

import android.content.SharedPreferences;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;

final class DisableClickListener implements View.OnClickListener {
    private BuzzConnectActivity activity = null;

    DisableClickListener(BuzzConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GameState.buzzEnabled = false;
        // prefs is null only before onCreate assigns it; the in-memory flag changes either way.
        if (activity.prefs != null) {
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean(activity.prefsKey, GameState.buzzEnabled);
            editor.commit();
        }
        
        activity.statusView.setText( activity.getString(R.string.off));
        
    }
}
