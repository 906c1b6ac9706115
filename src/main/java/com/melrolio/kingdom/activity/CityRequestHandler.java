/*
 * Dispatches request results for CityActivity. A failure with code 7 schedules a retry on the
 * activity's handler up to three times, tracked in the activity's retryCount, which a code 7
 * success resets. Successes refresh the city or resources, show the first cached announcement and
 * schedule a message a minute later, start alliance or connect activities, or pass the response to
 * CityActivity helpers.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.os.Message;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.handler.BaseResponseHandler;
import com.melrolio.kingdom.protocol.data.response.ProductionResponse;
import com.melrolio.kingdom.protocol.data.response.TroopInfo;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.task.alliance.AllianceInfoTask;
import com.melrolio.kingdom.activity.buzz.BuzzConnectActivity;
import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class CityRequestHandler extends BaseResponseHandler {
	private CityActivity activity;
	private Message message = null;

	CityRequestHandler(CityActivity cityActivity, ProgressOverlayHost progressOverlay) {
		super(progressOverlay);
		this.activity = cityActivity;
	}

	@Override
	public final void onFailure(int code) {
		if (code == 7) {
			Logger.info("Request signal failed.Try again immediately.");
			CityActivity cityActivity = this.activity;
			// The count rises before the check: failures one to three each post a retry one second
			// later, and the fourth and later post none.
			cityActivity.retryCount = (1 + cityActivity.retryCount);
			if (this.activity.retryCount <= 3)
				this.activity.handler.sendEmptyMessageDelayed(2097154, 1000L);
		}
	}

	@Override
	public final void onSuccess(int code, Response response) {
		switch (code) {
		case 5:
			this.activity.refreshCity();
			break;
		case 7:
			// Reset so that later failures get three fresh retries.
			this.activity.retryCount = 0;
			TroopInfo requestResponse = (TroopInfo) response;
			CityActivity.access$200(this.activity, requestResponse);
			break;
		case 100:
			// With an empty cache the notice is left unchanged, but the delayed message is still
			// scheduled.
			if (GameRequests2.getCache().size() > 0)
				this.activity.noticeView
						.setAnnounce((String) GameRequests2.getCache().get(0));
			this.activity.handler.sendEmptyMessageDelayed(2097153, 60000L);
			break;
		case 118:
			this.activity.refreshCity();
			break;
		case 37:
			this.activity.refreshCity();
			break;
		case 80:
			CityActivity.access$700(this.activity);
			break;
		case 96: {
			new AllianceInfoTask(activity.allianceCallback).execute(new Void[0]);
			break;
		}
		case 145: {
			Logger.info("get facebook msg feedback");
			CityActivity.access$400(this.activity,
					(ProductionResponse) response);
			break;
		}
		case 146: {
			Logger.info("get facebook msg feedback");
			break;
		}
		case 149: {
			// The two markers are checked separately, so a state containing both starts both
			// activities.
			if (GameState.socialState != null) {
				if (GameState.socialState.contains("facebookok")) {
					Intent facebookIntent = new Intent(CityActivity.context,
							FaceBookConnectActivity.class);
					this.activity.startActivity(facebookIntent);
				}
				if (GameState.socialState.contains("buzzok")) {
					Intent buzzIntent = new Intent(CityActivity.context,
							BuzzConnectActivity.class);
					this.activity.startActivity(buzzIntent);
				}
			}
			break;
		}
		case 3: {
			this.activity.refreshResources();
			break;
		}

		case 119: {
			// In RUN status the report is shown with onStatusReport; otherwise access$900 is
			// called on the activity.
			if (this.activity.getStatus() == ActivityStatus.RUN) {
				this.activity.onStatusReport();
			} else {
				CityActivity.access$900(this.activity);
			}
			break;
		}
		}
	}
}
