/*
 * Dialog button listener from EnterCityHandler that sets RESULT_OK (-1) on the handler's
 * EnterCityActivity and then finishes it.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

final class ExitWithOkCity84Listener implements android.view.View.OnClickListener {


    ExitWithOkCity84Listener(EnterCityHandler handler) {
        owner = handler;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.setResult(-1);
        owner.activity.finish();
        return;
    }

    private EnterCityHandler owner;
}
