/*
 * Gives every result code the generic ServerProtocol.errorMessage text and, on success, a fixed
 * localized confirmation string, reading nothing from the reply iterator or extra arguments.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class CallbackResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        response.message = ServerProtocol.errorMessage(response.code);
    }

    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... objects) {
        response.message = Kingdom.application.getString(R.string.callback_sucessfully);
    }

}
