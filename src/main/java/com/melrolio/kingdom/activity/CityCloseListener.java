/*
 * Click listener that closes the CityActivity it was built with, on any click.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

final class CityCloseListener implements View.OnClickListener {
    private CityActivity cityActivity;

    CityCloseListener(CityActivity cityActivity1) {
        cityActivity = cityActivity1;
    }

    @Override
    public final void onClick(View v) {
        cityActivity.finish();
    }
}
