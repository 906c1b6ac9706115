/*
 * Opens a store search for the app through ACTION_VIEW when the player accepts the comment prompt.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;

final class MarketLinkListener implements View.OnClickListener {
    private GeneralActivity activity;

    MarketLinkListener(GeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse("market://search?q=com.melrolio.kingdom.activity");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the URI, startActivity throws; the broad catch logs the
        // error and shows a message instead of crashing.
        try {
            activity.startActivity(it);

        } catch (Exception e) {
            Logger.error("Could not start market activity.");
            activity.showMessage(activity.getString(R.string.hero_activity_could_not_found_market));
        }
    }
}
