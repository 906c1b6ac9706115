/*
 * Click listener that ends the CreateCityActivity it was built with by calling finish on it,
 * whichever view was clicked.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

final class CloseCreateCityListenerB implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    private CreateCityActivity activity;

    CloseCreateCityListenerB(CreateCityActivity activity) {
        this.activity = activity;
    }
}
