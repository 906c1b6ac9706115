/*
 * Turns a VIP-time reply into a user message: success always gets a fixed localized string, while
 * fillMessage gives two error codes their own strings and sends any other code through
 * ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AddVipTimeHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        response.message = Kingdom.application.getString(R.string.add_vip_time_successfully);
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        // Codes 2490 and 2491 each have a dedicated coin-related string, so only they bypass the
        // generic lookup.
        if (response.code == 2490)
            response.message = Kingdom.application.getString(R.string.shorten_time_error_insufficient_coins);
        else if (response.code == 2491)
            response.message = Kingdom.application.getString(R.string.shorten_time_error_invalid_coins);
        else response.message = ServerProtocol.errorMessage(response.code);
    }
}
