/*
 * Turns a purchase reply into user text. fillMessage gives codes 2510 to 2512 their own strings
 * and sends any other code to ServerProtocol.errorMessage. parseResponse reads the bought quantity
 * and formats the success string with it. TreasureData.fetchMarketTrades uses this handler.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class PurchaseResultHandler implements ResultHandler{

    @Override
    public final void fillMessage(Iterator response, Response r) {
        switch (r.code) {
            case 2510:
                r.message = Kingdom.application.getString(R.string.shorten_time_error_insufficient_coins);
                break;
            case 2511:
                r.message = Kingdom.application.getString(R.string.shorten_time_error_invalid_coins);
                break;
            case 2512:
                r.message = Kingdom.application.getString(R.string.purchase_error_full_bag);
                break;
            default:
                r.message = ServerProtocol.errorMessage(r.code);
        }
    }

    @Override
    public final void parseResponse(Iterator response, Response result, Object... out) {
        // The single token is the quantity. For 3, the purchase_successfully template gets 3 in
        // its placeholder, and a non-numeric token throws NumberFormatException.
        final int quantity =Integer.valueOf((String)response.next());
        final String msg = String.format(
                Kingdom.application.getString(R.string.purchase_successfully),
                quantity);
        result.message = msg;
    }
}
