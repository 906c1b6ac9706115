/*
 * Turns a login reply into state on the shared LoginUtil.loginResult. fillMessage picks a
 * localized text for the result code. parseResponse copies up to three reply fields into the login
 * account and records the session id from the first extra argument.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.remote.message.ServerMessage;

import java.util.Iterator;

final class AccountLoginResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        // The response must be a ServerMessage, or this cast throws ClassCastException before any
        // message is set.
        ServerMessage serverMessage = (ServerMessage) response;
        // The code is read from LoginUtil.loginResult, not from the passed response; 1000 and 1001
        // write their text there, while every other code writes the generic error text into
        // serverMessage instead.
        switch (LoginUtil.loginResult.code) {
            case 1000:
                LoginUtil.loginResult.message = Kingdom.application
                        .getString(R.string.username_already_used);
                break;
            case 1001:
                LoginUtil.loginResult.message = Kingdom.application
                        .getString(R.string.email_already_used);
                break;
            default:
                serverMessage.message = ServerProtocol
                        .errorMessage(serverMessage.code);
        }

    }

    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... objects) {
        // Fields are read in a fixed order: action URL, then auth key, then server time. Each one
        // is skipped when the reply ends early, so a two-element reply leaves the server time
        // unchanged.
        if (iterator.hasNext()) {
            LoginUtil.loginResult.getAccount().setActionUrl(((String) iterator.next()));
        }
        if (iterator.hasNext()) {
            LoginUtil.loginResult.getAccount().setUserAuthKey(((String) iterator.next()));

        }
        if (iterator.hasNext()) {
            // Server time must be a decimal long string, else Long.valueOf throws
            // NumberFormatException; afterwards objects must hold at least one element, and a null
            // first element becomes the session id "null".
            LoginUtil.loginResult.setServerTime(Long
                    .valueOf((String) iterator.next())
                    .longValue());
        }
        // The extra argument is the user name registerAccount passes.
        LoginUtil.sessionId = String.valueOf(objects[0]);

    }

}
