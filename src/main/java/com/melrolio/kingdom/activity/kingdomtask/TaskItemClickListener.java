/*
 * Handles a tap on a task row. It stores the adapter's TaskEntry both in
 * KingdomTaskDetailsActivity.currentTask and in the list activity's selection fields, then opens
 * the detail screen with request code 101, which the list checks when the screen returns.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.model.TaskEntry;

final class TaskItemClickListener implements AdapterView.OnItemClickListener {

  private KingdomTaskListActivity activity;

  TaskItemClickListener(KingdomTaskListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View v, int position, long id) {
    TaskEntry tEntry = (TaskEntry)activity.taskAdapter.getItem(position);
    KingdomTaskDetailsActivity.currentTask = tEntry;
    activity.selectedTask = tEntry;

    activity.selectedTaskId = tEntry.id;

    activity.startActivityForResult(new Intent(activity, KingdomTaskDetailsActivity.class), 101);
  }
}
