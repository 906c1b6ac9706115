/*
 * Routes successful account results for AccountActivity. On code 25 or 32 it opens CityActivity
 * and finishes the account screen. On 32 it first stores the account from the ServerMessage with
 * LoginUtil. Other codes are ignored here, and dialog and progress handling go to the
 * ActionCallback base through the hosts given to the constructor.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;

import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.remote.message.ServerMessage;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AccountResponseHandler extends ActionCallback {
    private AccountActivity activity;

    AccountResponseHandler(AccountActivity activity, DialogHost showDialogInfo,
                           ProgressOverlayHost progressOverlayHost) {
        super(showDialogInfo, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int code, Response response) {
        // The cast runs before the switch, so any non-null response must be a ServerMessage
        // whatever the code.
        ServerMessage serverMessage = (ServerMessage) response;
        switch (code) {
            case 25:
                this.activity.startActivity(new Intent(this.activity.context, CityActivity.class));
                this.activity.finish();
                break;
            case 32:
                LoginUtil.saveLogin(this.activity.context, serverMessage.getAccount());
                this.activity.startActivity(new Intent(this.activity.context, CityActivity.class));
                this.activity.finish();
                break;

        }
    }

}
