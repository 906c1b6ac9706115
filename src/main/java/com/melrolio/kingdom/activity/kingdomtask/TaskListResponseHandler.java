/*
 * Handles task-list replies for KingdomTaskListActivity. Every response is cast to ResultResponse
 * before the code is checked, so a response of any other type fails the cast.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.data.response.ResultResponse;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class TaskListResponseHandler extends ActionCallback {	
  final KingdomTaskListActivity activity;

  TaskListResponseHandler(KingdomTaskListActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
    super(dialogHost, progressOverlayHost);
    this.activity = activity;
  }

  @Override
  public final void onResponse(int requestCode, Response response) {
        
    ResultResponse ibResponse = (ResultResponse) response;
        
    switch (requestCode) {
    // Code 66 refills the list and then shows the server message; the dialog's button triggers a
    // game-data refresh.
    case 66:
      activity.getProgressOverlay().hide();

      activity.taskAdapter.setTasks(ibResponse.tasks);
      activity.taskAdapter.notifyDataSetChanged();

      activity.showDialog2(ibResponse.message, new TaskReloadDialogListener(this));
      break;
        
    // Code 67 only refills the list, with no dialog.
    case 67:
      activity.getProgressOverlay().hide();

      activity.taskAdapter.setTasks(ibResponse.tasks);
      activity.taskAdapter.notifyDataSetChanged();

      break;
    }
  }
}
