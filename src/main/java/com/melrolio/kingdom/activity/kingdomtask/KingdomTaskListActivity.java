/*
 * Lists the player's tasks, and its left button asks for the daily gift through ResourceLoadTask.
 * onCreate attaches a TaskListAdapter and requests all tasks with ResourceAllTask; the reply
 * reaches TaskListResponseHandler, which fills the adapter. Tapping a row opens
 * KingdomTaskDetailsActivity with request code 101, and the result that comes back decides whether
 * ResourceByIdTask is sent for the chosen task.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.TaskEntry;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.ResourceAllTask;
import com.melrolio.kingdom.task.ResourceByIdTask;
import com.melrolio.kingdom.task.ResourceLoadTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class KingdomTaskListActivity extends ActivityTemplate {
	
  private Context context;
  private ListView taskListView = null;
  TaskListAdapter taskAdapter;
  /**
   * Id of the task picked in the list, -1 until a row is tapped; TaskItemClickListener sets it
   * together with selectedTask.
   */
  int selectedTaskId = -1;
  TaskEntry selectedTask;

  @Override
  public final void onLeftClick() {
    // request the daily gift
    getProgressOverlay().show();
    new ResourceLoadTask(responseHandler).execute();
  }

  private ActionCallback responseHandler = new TaskListRequestHandler(this, this, this);
  /**
   * Public so TaskListRetryListener can resend through it. It receives the replies to both
   * ResourceAllTask and ResourceByIdTask.
   */
  public ActionCallback taskHandler = new TaskListResponseHandler(this, this, this);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
        
    if(resultCode == RESULT_OK){
      switch(requestCode){
      case 101:	
        if (selectedTaskId != -1) {
          boolean checkWarehous;

          TaskEntry te = selectedTask;

          // For a completed task (status 1), each of wood, stone, iron and food plus its reward
          // must stay at or below the city's moat value. For example, moat 1000 with wood 950 and
          // rewardWood 100 gives 1050 and fails the check.
          if (te.status == 1) {
            checkWarehous = GameState.getCurrentCity().moat >=
              GameState.getCurrentCity().wood+te.rewardWood
              && GameState.getCurrentCity().moat >=
              GameState.getCurrentCity().stone+te.rewardStone
              && GameState.getCurrentCity().moat >=
              GameState.getCurrentCity().iron+te.rewardIron
              && GameState.getCurrentCity().moat >=
              GameState.getCurrentCity().food+te.rewardCrop;
          } else {
            checkWarehous = true;
          }

          if (!checkWarehous) {
            // A failed check asks before sending; the dialog's listener resends the same
            // ResourceByIdTask.
            showTwoLineDialog(getString(R.string.warehouse_full_error), getString(R.string.message_continue), retryListener);
          } else {
            Logger.info("mStatus.getActivityStatus():" + getStatus());
            getProgressOverlay().show();
            new ResourceByIdTask(taskHandler).execute(selectedTaskId);
          }
        }
        break;
      }
    }else if(resultCode == 9437186){
      getProgressOverlay().show();
      new ResourceAllTask(taskHandler).execute();
    }
  }

  private View.OnClickListener retryListener = new TaskListRetryListener(this) ;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.setContentInBox(savedInstanceState, R.layout.tasks_list);
    context = this;

    setTitleRes(R.string.task_list);
    setLeftButtonText(R.string.daily_gift);

    taskListView = (ListView)findViewById(R.id.listview_gametask);
    taskListView.setItemsCanFocus(true);
    taskAdapter = new TaskListAdapter(this);
    taskListView.setAdapter(taskAdapter);
    taskListView.setOnItemClickListener(new TaskItemClickListener(this));

    //send a taskLoad request to get all tasks
    getProgressOverlay().show();
    new ResourceAllTask(taskHandler).execute();

    Logger.info("onCreate mStatus.getActivityStatus():" + getStatus());
  }

}
