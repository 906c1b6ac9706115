/*
 * Routes skill-upgrade replies for UpgradeSkillActivity. Command 80 redraws the screen. Command
 * 131 shows the server's message with a listener that reloads all data, and that reload's
 * command-80 reply then redraws. Other commands are ignored here.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class UpgradeSkillRequestHandler extends ActionCallback {
	/**
	 * Package-visible so UpgradeSkillRetryListener can reach the activity and its handler.
	 */
	final UpgradeSkillActivity activity;
	
	UpgradeSkillRequestHandler(UpgradeSkillActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
		super(dialogHost, progressOverlayHost);
		this.activity = activity;
	}
	
    @Override
    public final void onResponse(int cmd, Response response) {
        switch (cmd) {
            case 80:
                activity.initViews();
                break;
            case 131:
                activity.showDialog2(response.message, new UpgradeSkillRetryListener(this));
                break;
        }
    }
}
