/*
 * Feeds the task list view from a raw list of TaskEntry objects set through setTasks, and reports
 * no rows until then. getView reuses the TaskItemView it is given or creates a new one, then fills
 * in the name and completion status.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.TaskEntry;

import java.util.ArrayList;

public final class TaskListAdapter extends BaseAdapter {
  private ArrayList tasks;
  private Context context;

  public TaskListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Replaces the list by reference, so callers call notifyDataSetChanged afterwards; tasks must be
   * non-null because its toString is logged.
   */
  public final void setTasks(ArrayList tasks) {
    this.tasks = tasks;
    Logger.info(this.tasks.toString());
  }

  @Override
  public final int getCount() {
    return tasks != null ? tasks.size() : 0;
  }

  @Override
  public final Object getItem(int position) {
    return tasks != null ? tasks.get(position) : null;
  }

  @Override
  public final long getItemId(int position) {
    // Row positions serve as ids, so an id can point to a different task after setTasks.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    TaskItemView taskItemView;
    if (convertView == null) {
      taskItemView = new TaskItemView(context);
    } else {
      // convertView is taken to be a TaskItemView, since this adapter only creates TaskItemViews.
      taskItemView = (TaskItemView)convertView;
    }

    taskItemView.nameView.setText(String.format (context.getString(R.string.task_activity_task_name), ((TaskEntry)tasks.get(position)).taskNo, ((TaskEntry)tasks.get(position)).name));
    // Status 1 means completed (green) and any other value uncompleted (dark red), matching the
    // detail screen.
    if (((TaskEntry)tasks.get(position)).status == 1) {
      taskItemView.statusView.setText(context.getString(R.string.completed));
      taskItemView.statusView.setTextColor(context.getResources().getColor(R.color.green));
    } else {
      taskItemView.statusView.setText(context.getString(R.string.uncompleted));
      taskItemView.statusView.setTextColor(context.getResources().getColor(R.color.darkred));
    }
    taskItemView.invalidate();

    return taskItemView;
  }
}
