package com.melrolio.kingdom.protocol.net.handler;

import android.os.Message;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.views.ProgressOverlay;
import com.melrolio.kingdom.views.ProgressOverlayHost;

/**
 * Hides the host's progress overlay, then hands a reply with code 0 to onSuccess and any other
 * (or none) to onFailure; onFinished follows either way.
 */
public class BaseResponseHandler extends ResponseHandler {
	private final ProgressOverlayHost progressHost;

	public BaseResponseHandler(ProgressOverlayHost progressHost) {
		this.progressHost = progressHost;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be a Response or null; any other type throws ClassCastException.
		handleMessage(msg.what, (Response) msg.obj);
	}

	/**
	 * Overridable; ActionCallback replaces this and routes failures to its own onFailure.
	 */
	public void handleMessage(int what, Response response) {
		hideProgress();
		if (response != null && response.code == 0)
			onSuccess(what, response);
		else
			onFailure(what);
		// Runs after success and failure alike.
		onFinished(what);
	}

	protected final void hideProgress() {
		// Either the host or its overlay may be null; then there is nothing to hide.
		ProgressOverlay overlay = progressHost != null ? progressHost.getProgressOverlay() : null;
		if (overlay != null)
			overlay.hide();
	}

	public void onSuccess(int what, Response response) {
	}

	public void onFailure(int what) {
	}

	public void onFinished(int what) {
	}
}
