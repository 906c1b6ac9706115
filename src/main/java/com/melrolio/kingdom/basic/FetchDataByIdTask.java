/*
 * Passes one Integer id to GameRequests.loadTroops under the fixed MessageTask code 119.
 */
package com.melrolio.kingdom.basic;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class FetchDataByIdTask extends MessageTask
{
	public FetchDataByIdTask(ResponseHandler handler) {
	  super(handler, 119);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The caller must pass an actual Integer[] array, and a plain Object[] throws
		// ClassCastException.
		Integer id = ((Integer[])params)[0];
		return GameRequests.loadTroops(id);
	}
}
