package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ResetCoordsHandler implements ResultHandler{

	@Override
	public void fillMessage(Iterator itors, Response response) {
		ListingManager.minLevel = -100;		
		ListingManager.maxLevel = -100;
		ListingManager.pageIndex = -100;
		if(itors.hasNext()){
			int page = Integer.valueOf((String)itors.next()).intValue();
			if(page == 2000)
				ListingManager.loading = false;
		}
	}

	@Override
	public void parseResponse(Iterator itors, Response response,Object... params) {
		ListingManager.minLevel = Integer.valueOf((String) itors.next());
		ListingManager.maxLevel = Integer.valueOf((String) itors.next());
		ListingManager.pageIndex = Integer.valueOf((String) itors.next());
		ListingManager.applyPageRange();		
	}
}
