/*
 * Maps transport codes 2420 and 2421 to specific localized texts and all other codes to
 * ServerProtocol.errorMessage. On success it sets a fixed confirmation without reading the reply.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class TransportResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        if (response.code == 2420) {
            response.message = Kingdom.application
                    .getString(R.string.transport_error_can_not_transport_here);
        } else if (response.code == 2421) {
            response.message = Kingdom.application
                    .getString(R.string.transport_error_no_so_many_resource);
        } else {
            response.message = ServerProtocol.errorMessage(response.code);
        }

    }

    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... objects) {
        // Only the message changes on success; the iterator and extra arguments are not read.
        response.message = Kingdom.application.getString(R.string.transport_sucessfully);

    }

}
