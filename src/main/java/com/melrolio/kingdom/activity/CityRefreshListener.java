/*
 * On click, reloads the city's info and then redraws its view, in that order, through two static
 * CityActivity helpers.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

final class CityRefreshListener implements View.OnClickListener {
    private CityActivity cityActivity;

    CityRefreshListener(CityActivity cityActivity1) {
        cityActivity = cityActivity1;
    }

    @Override
    public final void onClick(View v) {
        CityActivity.refreshCityInfo(cityActivity);
        CityActivity.refreshCityView(cityActivity);
    }
}
