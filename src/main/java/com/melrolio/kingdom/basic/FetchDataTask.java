/*
 * Ignores any arguments passed in and returns the result of GameRequests.listResources under the
 * fixed MessageTask code 118.
 */
package com.melrolio.kingdom.basic;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class FetchDataTask extends MessageTask {

	public FetchDataTask(ResponseHandler handler) {
		super(handler, 118);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return GameRequests.listResources();
	}
}
