/*
 * Handles login replies by writing to the shared LoginUtil.loginResult rather than the passed
 * response. fillMessage maps the stored code to a localized error. parseResponse copies the
 * reply's action URL, auth key and server time into the login account and sets the session id.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class LoginResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        // Codes 1, 1000, 1010 and 1011 get specific texts; every other code, including 0, gets the
        // login_error_3_times string.
        switch (LoginUtil.loginResult.code) {
            case 1:
                LoginUtil.loginResult.message = Kingdom.application
                        .getString(R.string.account_register_error_no_virgin);
                break;
            case 1000:
                LoginUtil.loginResult.message = Kingdom.application
                        .getString(R.string.login_error_username_already_used);
                break;
            case 1010:
                LoginUtil.loginResult.message = Kingdom.application
                        .getString(R.string.login_error_password);
                break;
            case 1011:
                LoginUtil.loginResult.message = Kingdom.application
                        .getString(R.string.login_error_user_noexist);
                break;
            default:
                LoginUtil.loginResult.message = Kingdom.application
                        .getString(R.string.login_error_3_times);
        }

    }

    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... objects) {
        // The first element is read without a hasNext check, so an empty reply throws
        // NoSuchElementException; the later two are optional.
        LoginUtil.loginResult.getAccount().setActionUrl(
                ((String) iterator.next()));
        if (iterator.hasNext()) {
            LoginUtil.loginResult.getAccount().setUserAuthKey((String) iterator.next());
        }

        if (iterator.hasNext()) {
            LoginUtil.loginResult.setServerTime(Long
                    .valueOf((String) iterator.next())
                    .longValue());
        }
        // The caller must pass at least one extra argument, or this throws
        // ArrayIndexOutOfBoundsException after the account fields are already updated.
        LoginUtil.sessionId = String.valueOf(objects[0]);

    }

}
