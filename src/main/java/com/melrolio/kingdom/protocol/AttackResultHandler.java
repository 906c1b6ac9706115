/*
 * Maps attack result codes to localized messages on the passed response: 2000 and 2090 to 2094 get
 * their own strings, and all other codes get ServerProtocol.errorMessage. On success it sets a
 * fixed confirmation text without reading the reply.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AttackResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        // The codes are distinct, so branch order does not matter; for example 2093 gets the
        // alliance text and 2095 falls through to the generic lookup.
        if (response.code == 2000) {
            response.message = Kingdom.application
                    .getString(R.string.network_error);
        } else if (response.code == 2090) {
            response.message = Kingdom.application
                    .getString(R.string.attack_error_can_not_attack_empty_ground);
        } else if (response.code == 2091) {
            response.message = Kingdom.application
                    .getString(R.string.attack_error_can_not_attack_insufficient_soldiers);
        } else if (response.code == 2092) {
            response.message = Kingdom.application
                    .getString(R.string.attack_error_can_not_attack_youself);
        } else if (response.code == 2093) {
            response.message = Kingdom.application
                    .getString(R.string.attack_error_can_not_attack_alliance);
        } else if (response.code == 2094) {
            response.message = Kingdom.application
                    .getString(R.string.attack_error_can_not_attack_exceed_max_troop_count);
        } else {
            response.message = ServerProtocol.errorMessage(response.code);
        }
    }

    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... objects) {
        // Neither the iterator nor the extra arguments are read, so a success leaves only this
        // message behind.
        response.message = Kingdom.application
                .getString(R.string.send_request_sucessfully);
    }

}
