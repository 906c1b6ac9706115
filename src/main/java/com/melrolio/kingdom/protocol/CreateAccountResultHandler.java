/*
 * Sets account-creation messages on the passed response: codes 1000 and 1001 get username and
 * email texts, other codes get the generic error lookup, and success gets a fixed confirmation
 * string.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class CreateAccountResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        // Unlike the login handlers, this switch reads and writes the passed response and leaves
        // LoginUtil.loginResult untouched.
        switch (response.code) {
            case 1000:
                response.message = Kingdom.application
                        .getString(R.string.username_already_used);
                break;
            case 1001:
                response.message = Kingdom.application
                        .getString(R.string.email_already_used);
                break;
            default:
                response.message = ServerProtocol.errorMessage(response.code);
        }
    }

    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... objects) {
        response.message = Kingdom.application
                .getString(R.string.new_account_activity_create_success);
    }

}
