/*
 * Each click starts a new FetchDataTask that reports to the activity's allianceCallback, so
 * repeated clicks start separate tasks.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

import com.melrolio.kingdom.basic.FetchDataTask;

final class CityRequestListener implements View.OnClickListener {
    private CityActivity cityActivity;

    CityRequestListener(CityActivity cityActivity1) {
        cityActivity = cityActivity1;
    }

    @Override
    public final void onClick(View v) {
        new FetchDataTask(cityActivity.allianceCallback).execute();
    }
}
