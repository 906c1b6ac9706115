/*
 * Uses the same code-to-message mapping and reply parsing as the other login handler and writes
 * into the shared LoginUtil.loginResult, but parseResponse ignores its extra arguments and leaves
 * LoginUtil.sessionId unchanged.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class LoginSuccessHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        // Writes only to LoginUtil.loginResult.message, so the passed response gets no message;
        // unlisted codes, 0 included, fall to the login_error_3_times text.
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
        // The action URL must be present, since next() is called without hasNext and throws
        // NoSuchElementException on an empty reply.
        LoginUtil.loginResult.getAccount().setActionUrl(
                (String) iterator.next());
        if (iterator.hasNext()) {
            LoginUtil.loginResult.getAccount().setUserAuthKey((String) iterator.next());
        }

        if (iterator.hasNext()) {
            // A server time that is not a decimal long string makes Long.valueOf throw
            // NumberFormatException, after the URL and key were already stored.
            LoginUtil.loginResult.setServerTime(Long
                    .valueOf((String) iterator.next())
                    .longValue());
        }

    }

}
