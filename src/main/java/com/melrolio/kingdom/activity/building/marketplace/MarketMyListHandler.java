/*
 * Applies server replies to MarketMyList. Action 129 loads the entries from TreasureData into the
 * adapter, redraws the list and clears needsRefresh, which the two receivers set before they send
 * their requests. Action 130 shows the reply message in a dialog whose button gets a
 * ReloadClickListener built on this handler. Any other action is ignored.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MarketMyListHandler extends ActionCallback {

    // the list
    final MarketMyList list;

    MarketMyListHandler(MarketMyList list, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.list = list;
    }

    @Override
    public final void onResponse(int action, Response response) {
        // handle response
        switch (action) {
            case 129: { // on selling list ready
                // set data
                list.adapter.setItems(TreasureData.getEntries());
                // refresh list view
                list.adapter.notifyDataSetChanged();
                // clear flag
                list.needsRefresh = false;
            }
            break;
            case 130: // show result
                list.showDialog2(response.message, new ReloadClickListener(this));
                break;
            default:
                break;
        }
    }

}
