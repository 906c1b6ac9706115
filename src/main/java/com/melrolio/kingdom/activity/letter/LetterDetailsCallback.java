/*
 * Handles server replies for the letter details screen by passing the returned letter to the
 * activity for display; other actions are ignored.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.net.response.LetterDetailResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class LetterDetailsCallback extends ActionCallback {

	private LetterDetailsActivity activity;

	LetterDetailsCallback(LetterDetailsActivity activity,
			DialogHost dialogHost,
			ProgressOverlayHost progressOverlayHost) {
		super(dialogHost, progressOverlayHost);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response response) {
		// The cast runs before the action check, so every response routed here must be a
		// LetterDetailResponse, whatever its action.
		LetterDetailResponse res = (LetterDetailResponse)response;
		switch (action) {
		// Action 64 is the only case handled; any other action falls through with no effect.
		case 64:
			activity.bindLetter(res.letter);
			break;
		}
	}
}
