/*
 * Dialog button after a task-list message: it shows the list activity's progress overlay and asks
 * GameState to refresh data with code 37.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class TaskReloadDialogListener implements View.OnClickListener {

  private TaskListResponseHandler handler;

  TaskReloadDialogListener(TaskListResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(View v) {
    handler.activity.getProgressOverlay().show();

    GameState.refreshData(37);
  }
}
