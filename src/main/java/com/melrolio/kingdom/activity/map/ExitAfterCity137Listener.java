/*
 * Dialog button listener from EnterCityHandler that sets result code 1502 on the handler's
 * EnterCityActivity and then finishes it.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

final class ExitAfterCity137Listener implements android.view.View.OnClickListener {


    ExitAfterCity137Listener(EnterCityHandler handler) {
        owner = handler;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.setResult(1502);
        owner.activity.finish();
        return;
    }

    private EnterCityHandler owner;
}
