/*
 * Turns a harvest reply of up to two tokens into a localized message. A returned treasure id gives
 * a treasure message, otherwise a positive amount gives a money message, otherwise a generic
 * success text is used; error replies map the code to an error message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class HarvestResultParser implements ResultHandler {

    HarvestResultParser() {
        super();
    }
    
    @Override
    public final void fillMessage(Iterator iterator,
            Response response) {
        response.message = ServerProtocol.errorMessage(response.code);
    }
    
    @Override
    public final void parseResponse(Iterator iterator, Response response,
            Object... params) {

        // A missing token leaves its value at 0, so a short or empty reply falls through to the
        // generic success text.
        int treasureId = iterator.hasNext()? TextHelper.parseInt((String) iterator.next(),0) : 0;
        int amount = iterator.hasNext() ? TextHelper.parseInt((String) iterator.next(), 0) : 0;
        // The treasure case wins over money: tokens "5","200" give the treasure message, while
        // "0","200" give the money message with 200.
        if (treasureId > 0) {
            response.message = String.format(Kingdom.application.getString(R.string.harvest_successfull_got_treasure), 
                    TreasureData.getBaseTreasureIndex(treasureId),
                    TreasureData.getTreasureName(treasureId));
        } else if (amount > 0) {
            response.message = String.format(Kingdom.application.getString(R.string.harvest_successfull_got_money), amount);
        } else {
            response.message = Kingdom.application.getString(R.string.callback_sucessfully);
        }
    }

}
