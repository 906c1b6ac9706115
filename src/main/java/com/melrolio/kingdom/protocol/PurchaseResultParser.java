/*
 * Turns a purchase reply into a code and a message. fillMessage gives code 10 its own text and
 * uses ServerProtocol.errorMessage for other codes, while parseResponse reads the code from the
 * first field and asks TreasureData for the matching message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class PurchaseResultParser implements ResultHandler {

  @Override
  public final void fillMessage(Iterator<String> result, Response response) {
    if (response.code == 10) {
      response.message = Kingdom.application.getString(R.string.market_buy_activity_can_not_purchase_same_id);
    } else {
      response.message = ServerProtocol.errorMessage(response.code);
    }
  }

  @Override
  public final void parseResponse(final Iterator<String> content, final Response response, final Object... data) {
    // A field that is not a number becomes code -1.
    response.code = TextHelper.parseInt(content.next(), -1);
    response.message = TreasureData.purchaseResultMessage(response.code);
  }
}
