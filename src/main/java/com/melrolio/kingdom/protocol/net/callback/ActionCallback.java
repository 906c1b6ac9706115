package com.melrolio.kingdom.protocol.net.callback;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.net.handler.BaseResponseHandler;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

/**
 * A screen's request callback. A reply with code 0 goes to onSuccess and then onResponse; a
 * failed one goes to onFailure, which by default shows its message (or the network error) in the
 * host's dialog.
 */
public abstract class ActionCallback extends BaseResponseHandler {
	private final DialogHost dialogHost;

	public ActionCallback(DialogHost dialogHost, ProgressOverlayHost progressHost) {
		super(progressHost);
		this.dialogHost = dialogHost;
	}

	@Override
	public void handleMessage(int what, Response response) {
		// The overlay is hidden first, so any dialog the callbacks open is not covered by it.
		hideProgress();
		// A null response means no reply arrived; it takes the failure path.
		if (response != null && response.code == 0) {
			onSuccess(what, response);
			// onSuccess runs before onResponse, and both run only on code 0.
			onResponse(what, response);
		} else {
			// This passes the response along. The base class's onFailure(int) is not called on
			// this path.
			onFailure(what, response);
		}
		// Runs after success and failure alike.
		onFinished(what);
	}

	public void onResponse(int what, Response response) {
	}

	/** Shows the reply's message, or the network error when there is no reply. */
	public void onFailure(int what, Response response) {
		// With no dialog host the failure shows nothing.
		if (dialogHost != null)
			dialogHost.showDialog2(response != null && response.message != null ? response.message
					: Kingdom.application.getString(R.string.network_error), null);
	}
}
