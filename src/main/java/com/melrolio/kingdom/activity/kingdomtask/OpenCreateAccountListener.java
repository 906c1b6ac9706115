/*
 * Opens CreateNewAccountActivity for a result with request code 9437186, the code that
 * KingdomTaskDetailsActivity.onActivityResult checks; the context is cast because only an Activity
 * can start for a result.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class OpenCreateAccountListener implements View.OnClickListener {
    private KingdomTaskDetailsActivity activity;

    OpenCreateAccountListener(KingdomTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) activity.context).startActivityForResult(new Intent(activity.context, CreateNewAccountActivity.class),
                                        9437186);
    }
}
