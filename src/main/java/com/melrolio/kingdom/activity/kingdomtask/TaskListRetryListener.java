/*
 * Continue action for the full-warehouse warning: it shows the overlay and resends
 * ResourceByIdTask for selectedTaskId through taskHandler, just as when the check passes.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.task.ResourceByIdTask;

final class TaskListRetryListener implements View.OnClickListener {
  private KingdomTaskListActivity activity;

  TaskListRetryListener(KingdomTaskListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.getProgressOverlay().show();

    new ResourceByIdTask(activity.taskHandler).execute(activity.selectedTaskId);
  }
}
