/*
 * Maps rename codes 1000 and 1001 to username and email texts on the passed response and other
 * codes to the generic lookup. On success it refreshes the shared login account's action URL, auth
 * key and server time, then sets a success message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class RenameResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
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
        // The first reply element is required and read unconditionally; if parsing throws here or
        // below, the success message is never set.
        LoginUtil.loginResult.getAccount().setActionUrl(
                (String) iterator.next());
        if (iterator.hasNext()) {
            LoginUtil.loginResult.getAccount().setUserAuthKey((String) iterator.next());
        }
        if (iterator.hasNext()) {
            LoginUtil.loginResult.setServerTime(Long
                    .valueOf((String) iterator.next())
                    .longValue());
        }
        response.message = Kingdom.application
                .getString(R.string.rename_activity_rename_success);

    }

}
