/*
 * Dispatches CityActivity messages by their what code: one code updates task progress with arg1,
 * and two others start background tasks that report to the activity's allianceCallback. Any code
 * not listed is handled only by the base Handler.
 */
package com.melrolio.kingdom.activity;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.task.TaskQueueItemTask;
import com.melrolio.kingdom.task.alliance.AllianceInfoTask;
import com.melrolio.kingdom.logging.Logger;

final class CityHandler extends Handler {
    private CityActivity cityActivity;

    CityHandler(CityActivity cityActivity1) {
        cityActivity = cityActivity1;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 131073:
                CityActivity.updateTaskProgress(cityActivity, msg.arg1);
                break;

            case 2097154:
                new TaskQueueItemTask(cityActivity.allianceCallback).execute(0);
                break;

            case 2097153:
                Logger.info("in mCityHandler,getting top msg.");
                new AllianceInfoTask(cityActivity.allianceCallback).execute();
                break;
        }
        // Runs for every code, after the matching case if there is one.
        super.handleMessage(msg);
    }
}
