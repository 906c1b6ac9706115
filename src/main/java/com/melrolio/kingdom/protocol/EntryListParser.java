/*
 * Decodes a counted product list from the server's token stream into ServerResponse.items; on
 * error it sets the message from the response code.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.ProductItem;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.data.response.ServerResponse;

import java.util.Iterator;

final class EntryListParser implements ResultHandler {

    EntryListParser() {
        super();
    }
    
    @Override
    public final void fillMessage(Iterator iterator,
            Response response) {
        // The caller must pass a ServerResponse, otherwise the cast throws ClassCastException.
        ServerResponse result = (ServerResponse) response;
        result.message = ServerProtocol.errorMessage(result.code);
    }
    
    @Override
    public final void parseResponse(Iterator iterator, Response response,
            Object... params) {
        ServerResponse result = (ServerResponse) response;
        
        // The first token is the entry count, then each entry takes four tokens: id, title,
        // description, price. Example: "1","p7","Gold","desc","4.99" adds one item priced 4.99. A
        // non-numeric count or price throws NumberFormatException.
        int length  = Integer.valueOf((String) iterator.next());
        for(int i=0; i<length;i++){
            ProductItem productIntro = new ProductItem();
            productIntro.productId = (String) iterator.next();
            productIntro.title = (String) iterator.next();
            productIntro.description = (String) iterator.next();
            productIntro.price = Double.valueOf((String) iterator.next());
            result.items.add(productIntro);
        }
        
    }

}
