/*
 * Receives the price list reply for MarketSellList. On action 83 the same items list is stored on
 * the list and given to its adapter, the view is redrawn, and needRefresh is cleared.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.net.response.MarketPriceResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MarketSellListHandler extends ActionCallback {

    // the list
    private MarketSellList list;

    MarketSellListHandler(MarketSellList list, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.list = list;
    }

    @Override
    public final void onResponse(int action, Response response) {
        // handle response
        MarketPriceResponse listResponse = (MarketPriceResponse) response;
        switch (action) {
            case 83: { // on sell list ready
                // get entries
                list.items = listResponse.getItems();
                // set data
                list.adapter.setItems(listResponse.getItems());
                // refresh list view
                list.adapter.notifyDataSetChanged();
                // clear flag
                list.needRefresh = false;
            }
            break;
            default:
                break;
        }
    }

}
