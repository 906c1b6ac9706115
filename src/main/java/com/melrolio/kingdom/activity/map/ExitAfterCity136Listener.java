/*
 * Dialog button listener from EnterCityHandler that sets result 1502 on the handler's
 * EnterCityActivity and then finishes it.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

final class ExitAfterCity136Listener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        owner.activity.setResult(1502);
        owner.activity.finish();
    }

    private EnterCityHandler owner;

    ExitAfterCity136Listener(EnterCityHandler handler) {
        owner = handler;
    }
}
