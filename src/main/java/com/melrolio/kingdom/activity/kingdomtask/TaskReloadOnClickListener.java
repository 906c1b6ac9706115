/*
 * Dialog button after the daily-gift message: it shows the progress overlay and then calls
 * GameState.refreshData with code 37, as TaskReloadDialogListener does.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class TaskReloadOnClickListener implements View.OnClickListener {
  private TaskListRequestHandler handler;

  TaskReloadOnClickListener(TaskListRequestHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(View v) {
    handler.activity.getProgressOverlay().show();

    GameState.refreshData(37);
  }
}
