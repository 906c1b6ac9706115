/*
 * Handles server replies for the goods list. For message type 54 it records the requested page as
 * current, derives the paging state from how many items came back, loads them into the adapter and
 * updates the page buttons. For type 128 it refreshes game data and shows the reply message with a
 * reload action. onFinished clears the list's refresh flag once a type 54 request ends.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.base.response.ListResponse3;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class GoodsRequestCallback extends ActionCallback {
	final MarketGoodsList goodsList;
	GoodsRequestCallback(MarketGoodsList activity, DialogHost dialogHost, ProgressOverlayHost progressHost) {
		super(dialogHost, progressHost);
		goodsList = activity;
	}
	@Override
	public final void onFinished(int messageType) {
		switch (messageType) {
		case 54:
			goodsList.needsRefresh = false;
			break;
		}
	}

	@Override
	public final void onSuccess(int messageType, Response response) {
		switch (messageType) {
		case 54: {
	        goodsList.currentPage = goodsList.requestedPage;
			ListResponse3 treasures = (ListResponse3) response;
	        // A full page holds 25 items: page 0 with 25 items is AT_FIRST, page 0 with 10 items
	        // is ONE_PAGE.
	        if (goodsList.currentPage == 0) {
		        if (treasures.getItems().size() < 25) {
		        	goodsList.pageState = PageState.ONE_PAGE;
		        } else {        	
		        	goodsList.pageState = PageState.AT_FIRST;
		        }
	        } else if (treasures.getItems().size() < 25) {
	        	// A short page after the first is the last one.
	        	goodsList.pageState = PageState.AT_LAST;
	        } else {
	        	goodsList.pageState = PageState.NORMAL;
	        }
			goodsList.adapter.setItems(treasures.getItems());
			goodsList.adapter.notifyDataSetChanged();
	        goodsList.updatePageButtons(goodsList.pageState);
		}
			break;
		case 128: {
			Logger.info("city buy success.");
			// The refresh argument depends on whether the bought type is a resource.
			if (TreasureData.isResourceId(goodsList.buyType)) {
				GameState.refreshData(1);
			} else {
				GameState.refreshData(32);
			}

			goodsList.showDialog2(response.message, new ReloadGoodsClickListener(this));
		}
			break;
		}
	}
}
