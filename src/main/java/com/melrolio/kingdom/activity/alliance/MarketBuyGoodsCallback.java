/*
 * Handles server replies for the alliance market goods list: request 128 shows the reply text in a
 * dialog, and request 54 installs a page of goods and derives the paging state that drives the
 * page buttons.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.base.response.ListResponse3;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MarketBuyGoodsCallback extends ActionCallback {

	final AllianceMarketBuyGoodsList goodsList;

	MarketBuyGoodsCallback(AllianceMarketBuyGoodsList ac, DialogHost host,
			ProgressOverlayHost host2) {
		super(host, host2);
		goodsList = ac;
	}

	@Override
	public final void onResponse(int requestId, Response response) {
		switch (requestId) {

		// For 128, the reply message is shown with a listener that refreshes.
		case 128:
			goodsList.showDialog2(
					response.message,
					new RefreshAllianceClickListener(this));
			break;

		case 54:
			// The requested page (targetPage) becomes current only once its reply arrives.
			goodsList.currentPage = goodsList.targetPage;
			ListResponse3 response2 = (ListResponse3) response;
			if (goodsList.currentPage == 0) {
				// 25 is the page size: a first page with fewer than 25 items is the only page,
				// while a full first page of exactly 25 is treated as having more after it.
				if (response2.getItems().size() < 25)
					goodsList.pageState = PagingState.ONE_PAGE;
				else
					goodsList.pageState = PagingState.AT_FIRST;
			} else {
				// A short page after 0 is the last one.
				goodsList.pageState = response2.getItems().size() < 25 ? PagingState.AT_LAST : PagingState.NORMAL;
			}
			// Items are set first, then the list is notified, then the buttons are updated from
			// the new state.
			goodsList.marketAdapter.setItems(response2.getItems());
			goodsList.marketAdapter.notifyDataSetChanged();
			goodsList.updatePageButtons(goodsList.pageState);
		}
	}

}
