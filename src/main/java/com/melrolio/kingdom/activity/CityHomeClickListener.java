/*
 * Click listener that leaves the city screen for the welcome screen: it finishes CityActivity,
 * then starts WelcomeActivity with the application context CityActivity holds.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.view.View;

final class CityHomeClickListener implements View.OnClickListener {
    private CityActivity cityActivity;
    CityHomeClickListener(CityActivity cityActivity1) {
        cityActivity = cityActivity1;
    }

    @Override
    public final void onClick(View v) {
        cityActivity.finish();
        cityActivity.startActivity(new Intent(CityActivity.appContext, WelcomeActivity.class));
    }
}
