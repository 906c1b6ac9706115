/*
 * Builds user text for a sell reply. Code 2280 gets a quantity-specific error and other codes get
 * the generic ServerProtocol.errorMessage text, while a success reply yields text ending in the
 * sold quantity. TreasureData.fetchTradeRecords uses it.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class SellResultHandler implements ResultHandler{

    @Override
    public final void fillMessage(Iterator response, Response r) {
        if (r.code == 2280) {
            r.message = Kingdom.application.getString(R.string.treasure_sell_error_quantity);
        } else {
            r.message = ServerProtocol.errorMessage(r.code);
        }
    }

    @Override
    public final void parseResponse(Iterator response, Response result, Object... out) {
        final int quantity =Integer.valueOf((String)response.next());
        // This is plain concatenation, not a format: quantity 5 gives the success text followed
        // directly by 5.
        result.message = Kingdom.application.getString(R.string.treasure_sell_successfully) + quantity;
    }

}
