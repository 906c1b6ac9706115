/*
 * Keeps GameRequests2's min level, max level and page index in step with the server: success reads
 * all three and calls applyPageRange, failure resets them to -100.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ResetCoordsHandler implements ResultHandler{

	@Override
	public void fillMessage(Iterator itors, Response response) {
		GameRequests2.minLevel = -100;		
		GameRequests2.maxLevel = -100;
		GameRequests2.pageIndex = -100;
		if(itors.hasNext()){
			int page = Integer.valueOf((String)itors.next()).intValue();
			// In a failure reply, a trailing token of 2000 also clears the loading flag.
			if(page == 2000)
				GameRequests2.loading = false;
		}
	}

	@Override
	public void parseResponse(Iterator itors, Response response,Object... params) {
		GameRequests2.minLevel = Integer.valueOf((String) itors.next());
		GameRequests2.maxLevel = Integer.valueOf((String) itors.next());
		GameRequests2.pageIndex = Integer.valueOf((String) itors.next());
		GameRequests2.applyPageRange();		
	}
}
