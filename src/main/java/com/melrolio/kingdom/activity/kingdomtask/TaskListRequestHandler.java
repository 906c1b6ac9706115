/*
 * Handles the daily-gift reply from ResourceLoadTask. For request code 65 it shows the server
 * message in a dialog whose button shows the progress overlay and refreshes game data with code
 * 37.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class TaskListRequestHandler extends ActionCallback {
  final KingdomTaskListActivity activity;

  TaskListRequestHandler(KingdomTaskListActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
    super(dialogHost, progressOverlayHost);
    this.activity = activity;
  }

  @Override
  public final void onResponse(int requestCode, Response response) {
    switch (requestCode) {
    case 65:
      activity.showDialog2(response.message, new TaskReloadOnClickListener(this));
      break;
    }
  }
}
