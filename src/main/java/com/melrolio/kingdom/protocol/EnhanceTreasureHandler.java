/*
 * Supplies messages for a treasure-enhance request: success gets a fixed string, and fillMessage
 * picks a localized string for code 2000, 2280 and 2560 through 2563, sending every other code to
 * ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class EnhanceTreasureHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        response.message = Kingdom.application.getString(R.string.enhance_treasure_result_successfully);
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        // The branches are checked in order and the first match wins. Code 2000 shows the network
        // error string rather than a treasure-specific one, and 2280 shows the wrong-quantity
        // text; for example, code 2562 resolves to enhance_treasure_result_not_enough_room.
        if (response.code == 2000)
            response.message = Kingdom.application.getString(R.string.network_error);
        else if (response.code == 2000)
            response.message = Kingdom.application.getString(R.string.network_error);
        else if (response.code == 2280)
            response.message = Kingdom.application.getString(R.string.enhance_treasure_result_quantity_not_correct);
        else if (response.code == 2560)
            response.message = Kingdom.application.getString(R.string.enhance_treasure_result_can_not_enhance);
        else if (response.code == 2561)
            response.message = Kingdom.application.getString(R.string.enhance_treasure_result_failed);
        else if (response.code == 2562)
            response.message = Kingdom.application.getString(R.string.enhance_treasure_result_not_enough_room);
        else if (response.code == 2563)
            response.message = Kingdom.application.getString(R.string.enhance_treasure_result_not_enough_stone);
        else response.message = ServerProtocol.errorMessage(response.code);
    }
}
