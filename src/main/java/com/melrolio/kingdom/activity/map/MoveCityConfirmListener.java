/*
 * Confirm button listener for MoveCityActivity. It returns RESULT_OK with the target coordinates
 * under the same citytox and citytoy keys that the activity reads, then finishes the activity.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.view.View;

final class MoveCityConfirmListener implements android.view.View.OnClickListener {


    MoveCityConfirmListener(MoveCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // The fields are parsed again from their current text rather than reusing the values
        // checked in onLeftClick.
        intent.putExtra("citytox", Integer.parseInt(activity.toXField.getText().toString()));
        intent.putExtra("citytoy", Integer.parseInt(activity.toYField.getText().toString()));
        activity.setResult(-1, intent);
        activity.finish();
    }

    private MoveCityActivity activity;
}
