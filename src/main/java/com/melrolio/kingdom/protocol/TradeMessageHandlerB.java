/*
 * Holds the same code-to-text table as TradeMessageHandler. parseResponse replaces result.code
 * with the first reply token and stores the matching string, and unlisted codes go to
 * ServerProtocol.errorMessage. TreasureData uses this handler for fetchPriceOffers, while
 * fetchTradeById uses TradeMessageHandler, so the two tables must be edited separately to stay in
 * step.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class TradeMessageHandlerB  implements ResultHandler {

    @Override
    public final void fillMessage(Iterator response, Response r) {
        r.message = ServerProtocol.errorMessage(r.code);
    }

    @Override
    public final void parseResponse(Iterator response, Response result, Object... out) {
        // Exactly one token is read. If it yields -1 or any other value without a case, the
        // default branch supplies the generic text.
        result.code = TextHelper.parseInt((String)response.next(), -1);
        String msg;
        // Example: token 10 sets code 10 and the exceed_trading_slots_limit text, and 98 gives the
        // text for selling while attacked. Codes 1 and 6 both give wrong_city.
        switch (result.code) {
            case 0:
                msg = Kingdom.application.getString(R.string.submit_trade_sucessfully);
                break;
            case 1:
                msg = Kingdom.application.getString(R.string.wrong_city);
                break;
            case 2:
                msg = Kingdom.application.getString(R.string.insufficient_money);
                break;
            case 3:
                msg = Kingdom.application.getString(R.string.wrong_user);
                break;
            case 4:
                msg = Kingdom.application.getString(R.string.insufficient_money_to_afford);
                break;
            case 5:
                msg = Kingdom.application.getString(R.string.insufficient_treasure);
                break;
            case 6:
                msg = Kingdom.application.getString(R.string.wrong_city);
                break;
            case 7:
                msg = Kingdom.application.getString(R.string.no_such_treasure);
                break;
            case 8:
                msg = Kingdom.application.getString(R.string.no_such_trade);
                break;
            case 9:
                msg = Kingdom.application.getString(R.string.insufficient_person);
                break;
            case 10:
                msg = Kingdom.application.getString(R.string.exceed_trading_slots_limit);
                break;
            case 98:
                msg = Kingdom.application.getString(R.string.can_not_sell_resources_when_attacked);
                break;
            default:
                msg = ServerProtocol.errorMessage(result.code);
                break;
        }
        result.message = msg;
    }
}
