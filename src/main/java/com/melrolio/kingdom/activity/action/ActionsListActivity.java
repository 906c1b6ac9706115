/*
 * Lists the player's running actions, each row with its own countdown, and routes a tap by action
 * type to a confirmation dialog, a query task or the battle screen. The adapter calls
 * onItemUpdated to bind timers, kept one per seqNumber in countDownMap, and onItemSelected to
 * pause a row's auto-update. Loads go through CiLoadTask and the shared callback, first in
 * onCreate and again whenever any timer ends. A battle that returns 2101 makes this screen refresh
 * game data and close.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.model.ActionItem;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CiLoadTask;
import com.melrolio.kingdom.task.world.StringQueryTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.ItemUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionsListActivity extends ActivityTemplate
        implements ActionSelectListener, ItemUpdateListener, CountDownCallback {
    private ActionListAdapter adapter;
    /**
     * Maps an Integer seqNumber to its TaskCountDown; the map is raw, so values are cast on read.
     */
    private HashMap countDownMap = new HashMap();
    private ListView listView;
    /**
     * Shared by every task this screen starts; the activity fills all three handler arguments.
     */
    public ActionCallback callback = new ActionsListNetworkHandler(this, this, this);

    private void showCallbackDialog(ActionItem actionItem) {
        Logger.info("on callback btn click");
        int cost, balance;
        // Type 99 actions cost 20 from the game state's coin, and all others cost 2 from the city
        // list's coins; for example, a type 5 action with 130 coins formats the hint with 2 and
        // 130.
        if (actionItem.type == 99) {
            cost = 20;
            balance = ServerRequests.getGameState().coin;
        } else {
            cost = 2;
            balance = GameState.getCityList().coins;
        }
        showMessageDialog(String.format(getString(R.string.action_list_new_ver_callback_hint),
                new Object[]{Integer.valueOf(cost), Integer.valueOf(balance)}),
                new ActionCommandClickListener(this, actionItem));
    }

    private void openBattle(ActionItem actionItem) {
        Intent intent = new Intent(this, BattleActivity.class);

        // Plain fights pass their own id and type; type 99 passes its league fight's id and type
        // plus alliance_war_type 1, which BattleActivity sends with its fight tasks.
        if (actionItem.type != 99) {
            intent.putExtra("fightid", actionItem.id);
            intent.putExtra("fighttype", actionItem.type);
        } else {
            intent.putExtra("fightid", actionItem.leagueFight.getId());
            intent.putExtra("fighttype", actionItem.leagueFight.getType());
            intent.putExtra("alliance_war_type", 1);
        }
        // Request code 2100 is what onActivityResult matches to refresh and close after the
        // battle.
        startActivityForResult(intent, 2100);
    }

    @Override
    public final void onLeftClick() {
    }

    @Override
    public final void onTimerFinished(int id) {
        // Any finished timer reloads the whole list; the id is not used.
        getProgressOverlay().show();
        new CiLoadTask(callback).execute();
    }

    @Override
    public final void onItemUpdated(int seqNumber, TextView textView, long finishTime, int type, long startDate) {
        TaskCountDown cd;

        StringBuilder s = new StringBuilder();
        s.append("Required count down");
        Logger.logInfo("ActionsListActivity", s.toString());
        // A repeated call for the same seqNumber moves the existing timer to the given TextView
        // instead of starting a second one, so each row keeps one timer.
        if (countDownMap.containsKey(Integer.valueOf(seqNumber))) {
            cd = (TaskCountDown) countDownMap.get(Integer.valueOf(seqNumber));
            cd.setTextView(textView);
            s = new StringBuilder();
            s.append("already has count down");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else {
            // The first call for a seqNumber creates, stores and starts the timer; later calls
            // reuse it until refreshList clears the map.
            cd = startCountDown(this, seqNumber, textView, finishTime, null, type, startDate);
            countDownMap.put(Integer.valueOf(seqNumber), cd);
            cd.start();

            s = new StringBuilder();
            s.append("construct a new one,ID:");
            s.append(seqNumber);
            Logger.logInfo("ActionsListActivity", s.toString());
        }
        // Both paths turn auto-update back on, undoing a pause from onItemSelected.
        cd.setAutoUpdate(true);
    }

    @Override
    public final void onActionSelected(ActionItem actionItem) {
        StringBuilder s = new StringBuilder();
        s.append("Click on onActionClick");
        Logger.logInfo("Eric", s.toString());
        // Types 1, 5, 7, 8, 9 and 11 ask for confirmation first; 6 queries by the item's id behind
        // the overlay; 2 and 4 open the battle; any other type does nothing.
        if (actionItem.type == 1 || actionItem.type == 5) {
            showCallbackDialog(actionItem);
            s = new StringBuilder();
            s.append("On callback");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else if (actionItem.type == 7) {
            showCallbackDialog(actionItem);
            s = new StringBuilder();
            s.append("On callback");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else if (actionItem.type == 8) {
            showCallbackDialog(actionItem);
            s = new StringBuilder();
            s.append("On callback");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else if (actionItem.type == 9) {
            showCallbackDialog(actionItem);
            s = new StringBuilder();
            s.append("On callback");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else if (actionItem.type == 11) {
            showCallbackDialog(actionItem);
            s = new StringBuilder();
            s.append("On callback");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else if (actionItem.type == 6) {
            getProgressOverlay().show();

            new StringQueryTask(this.callback).execute(actionItem.id);
            s = new StringBuilder();
            s.append("On harvest");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else if (actionItem.type == 2 || actionItem.type == 4) {
            openBattle(actionItem);
            s = new StringBuilder();
            s.append("On command");
            Logger.logInfo("ActionsListActivity", s.toString());
        } else if (actionItem.type == 99) {
            // Type 99 follows its league fight's type: 1 or 11 ask for confirmation, 2 or 4 open
            // the battle, and any other type is ignored.
            if (actionItem.leagueFight.getType() == 1 || actionItem.leagueFight.getType() == 11) {
                showCallbackDialog(actionItem);
            } else if (actionItem.leagueFight.getType() == 2 || actionItem.leagueFight.getType() == 4) {
                openBattle(actionItem);
            }
        }
    }

    protected final void refreshList(ArrayList actionItems) {
        // Timers are cancelled and forgotten before the new items are bound, so onItemUpdated
        // starts fresh timers for the new rows instead of reusing timers from the old list.
        cancelCountDowns();
        countDownMap.clear();
        adapter.refreshViews();
        adapter.setItems(actionItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemSelected(int i) {
        // Only turns off auto-update; the timer stays in the map and onItemUpdated turns it back
        // on. Unknown ids are ignored.
        if (countDownMap.containsKey(Integer.valueOf(i))) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("stop update the count down.lastID:");
            stringBuilder.append(i);
            Logger.info(stringBuilder.toString());
            ((TaskCountDown) countDownMap.get(Integer.valueOf(i))).setAutoUpdate(false);
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // 2101 is the result BattleActivity sets when it closes after a battle; with request 2100
        // it refreshes game data and closes this list, and any other result leaves the screen as
        // it is.
        if (result == 2101) {
            switch (request) {
                case 2100:
                    GameState.refreshData(7);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInBox(savedInstanceState, R.layout.actions_list);

        // INVISIBLE hides the button but keeps its layout space; onLeftClick does nothing.
        getLeftButton().setVisibility(View.INVISIBLE);
        setTitleText(getString(R.string.action_list));

        adapter = new ActionListAdapter(this, this, this, this);
        listView = (ListView) findViewById(R.id.listview_action_list);
        // Lets focusable views inside rows take focus.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);

        getProgressOverlay().show();
        new CiLoadTask(this.callback).execute();
    }
}
