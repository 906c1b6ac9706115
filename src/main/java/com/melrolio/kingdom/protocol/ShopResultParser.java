/*
 * Handles a purchase reply. On success it records the product id supplied by the caller and sets a
 * localized success message; on error it maps the code to an error message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.PurchaseResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ShopResultParser implements ResultHandler {

    ShopResultParser() {
        super();
    }

    @Override
    public final void fillMessage(Iterator iterator,
            Response response) {
        PurchaseResponse result = (PurchaseResponse) response;
        result.message = ServerProtocol.errorMessage(result.code);
    }
    
    @Override
    public final void parseResponse(Iterator iterator, Response response,
            Object... params) {
        PurchaseResponse result = (PurchaseResponse) response;
        // The caller must pass the product as params[0], or this throws
        // ArrayIndexOutOfBoundsException; String.valueOf turns, for example, 42 into "42".
        result.productId = String.valueOf(params[0]);
        result.message = Kingdom.application.getString(R.string.shop_activity_shop_successful);
    }

}
