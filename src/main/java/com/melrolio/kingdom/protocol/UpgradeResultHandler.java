/*
 * Maps upgrade codes 2000, 2040, 2041, 2044 and 2050 to specific localized texts on the passed
 * response and all other codes to ServerProtocol.errorMessage; success sets one fixed string.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class UpgradeResultHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator iterator, Response response) {
        // The codes are distinct, so order does not matter; 2042 and 2043 are not listed and
        // therefore get the generic lookup text.
        if (response.code == 2000) {
            response.message = Kingdom.application.getString(R.string.network_error);
        } else if (response.code == 2040) {
            response.message = Kingdom.application.getString(R.string.upgrade_error_upgrading);
        } else if (response.code == 2041) {
            response.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_resource);
        } else if (response.code == 2044) {
            response.message = Kingdom.application.getString(R.string.upgrade_error_exceed_limit);
        } else if (response.code == 2050) {
            response.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_people);
        } else {
            response.message = ServerProtocol.errorMessage(response.code);
        }

    }

    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... objects) {
        // Success reads nothing from the reply or the extra arguments.
        response.message = Kingdom.application.getString(R.string.military_util_train_succeffully);

    }

}
