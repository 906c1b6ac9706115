/*
 * Shows the alliance barracks: the total of each of the four troop kinds and, for each kind, a
 * countdown for its first queued training job. onRefresh redraws everything from
 * ServerRequests.getGameState() and switches each KingdomToggleButton between its train and
 * speed-up faces, depending on whether a job of that kind is queued. The train face opens
 * AllianceTrainActivity with the troop's stats under request 401. The speed-up face opens
 * AllianceSpeedUpTaskActivity with the job id. An OK result from either screen, or a finished
 * countdown, shows the progress overlay and runs AllianceLeaveTask through the shared
 * requestCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.AllianceTrainQueueUnit;
import com.melrolio.kingdom.protocol.DatabaseKind;
import com.melrolio.kingdom.protocol.DatabaseSync;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.provider.Troop;
import com.melrolio.kingdom.alliance.AllianceLeaveTask;
import com.melrolio.kingdom.alliance.AllianceRankTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedupListener;
import com.melrolio.kingdom.views.UpgradeListener;

import java.util.ArrayList;

public class AllianceMilitaryActivity extends ActivityTemplate implements CountDownCallback, UpgradeListener, SpeedupListener {
    private KingdomToggleButton soliderTrainButton;
    private KingdomToggleButton horseTrainButton;
    private KingdomToggleButton archerTrainButton;
    private KingdomToggleButton catapultTrainButton;

    private TextView soliderTotalText;
    private TextView horsesTotalText;
    private TextView archersTotalText;
    private TextView catapultsTotalText;

    private TextView soliderTrainStatus;
    private TextView horsesTrainStatus;
    private TextView archerTrainStatus;
    private TextView catapultTrainStatus;

    /**
     * Both are set in onCreate: contentResolver is used for troop lookups, and context is the
     * source of the speed-up intent.
     */
    private ContentResolver contentResolver;
    private Context context;
    /**
     * Passed to DatabaseSync.syncDatabase in onCreate.
     */
    private Handler handler = new AllianceMilitaryHandler(this);


    /**
     * Appends the number directly after the localized label, with no separator added here. A total
     * of 12 becomes the label text followed by 12.
     */
    private void setTotalText(TextView text, int total) {
        String str = getResources().getText(R.string.barracks_txt_total).toString();
        StringBuilder resBuilder = new StringBuilder(str);
        resBuilder.append(total);
        text.setText(resBuilder.toString());
    }

    /**
     * Scans the alliance training queue for the first job whose action type equals taskType (1 to
     * 4). A match gets a countdown and the speed-up face, and the method returns at once, so later
     * jobs of the same type are not shown. With no match, the button shows its train face and the
     * label is cleared.
     */
    private void showTrainStatus(TextView text, KingdomToggleButton button, int taskType) {
        ArrayList<AllianceTrainQueueUnit> queue =
                (ArrayList<AllianceTrainQueueUnit>) ServerRequests.getGameState().getAllianceTrainQueue();
        for (AllianceTrainQueueUnit unit : queue) {
            if (unit.getActionType() != taskType) {
                continue;
            }
            String str = getResources().getText(R.string.barracks_txt_traning).toString();
            StringBuilder builder = new StringBuilder(str);
            builder.append(unit.getCount());
            // The text handed to startCountDown is the training label, then the job's count, then
            // a %1$s format slot.
            builder.append(", %1$s");
            String toCount = builder.toString();
            Logger.info("sys time:" + GameState.getElapsedTime());
            Logger.info("finish time:" + unit.getFinishTime());
            // All four labels use countdown id 65539, which is the id onTimerFinished reacts to.
            startCountDown(this, 65539, text, unit.getFinishTime(), toCount).start();
            button.showSpeedup();
            return;
        }
        button.showUpgrade();
        text.setText("");
    }

    @Override
    public final void onLeftClick() {
    }

    /**
     * The four countdowns share id 65539, so any one of them ending triggers the same reload
     * request.
     */
    @Override
    public final void onTimerFinished(int id) {
        switch (id) {
            case 65539:
                getProgressOverlay().show();
                new AllianceLeaveTask(requestCallback).execute();
                break;
        }
    }

    @Override
    public final void onUpgradeClicked(KingdomToggleButton toggleButton, int position) {
        // Train buttons map to 0-based troop types 0 to 3 for MilitaryManager.queryByType, one
        // lower than the 1 to 4 task types used for the queue. An unknown button gives -1 and
        // nothing happens.
        int mTrooptraintype = 0;
        switch (toggleButton.getId()) {
            case R.id.button_train_speedup_soliders:
                mTrooptraintype = 0;
                break;
            case R.id.button_train_speedup_horses:
                mTrooptraintype = 1;
                break;
            case R.id.button_train_speedup_archers:
                mTrooptraintype = 2;
                break;
            case R.id.button_train_speedup_catapults:
                mTrooptraintype = 3;
                break;
            default:
                mTrooptraintype = -1;
                break;
        }
        Logger.logInfo("AllianceMilitaryActivity", "On Upgrade,mTrooptraintype:" + mTrooptraintype);
        if (mTrooptraintype == -1) {
            return;
        }
        Troop troop = MilitaryManager.queryByType(contentResolver, mTrooptraintype);
        // If no troop row is stored for the type, no train screen is opened.
        if (troop == null) {
            Logger.logInfo("AllianceMilitaryActivity", "Can't find target troop info,mTrooptraintype is" + mTrooptraintype);
            return;
        }
        Logger.info("onLeftBtnClick,troop.mType:" + troop.type);
        Intent intent = new Intent(this, AllianceTrainActivity.class);
        // These extra keys, including the trailing ": " on the stat keys, must match the keys
        // AllianceTrainActivity reads. The crop consumption entry carries troop.money.
        intent.putExtra("traintype", troop.type);
        intent.putExtra("wood", troop.wood);
        intent.putExtra("iron", troop.iron);
        intent.putExtra("stone", troop.stone);
        intent.putExtra("crop", troop.crop);
        intent.putExtra("person", troop.person);
        intent.putExtra("time", troop.time);
        intent.putExtra("Life: ", troop.life);
        intent.putExtra("Attack: ", troop.attack);
        intent.putExtra("Defense: ", troop.defense);
        intent.putExtra("Range: ", troop.range);
        intent.putExtra("Speed: ", troop.speed);
        intent.putExtra("Overload: ", troop.overload);
        intent.putExtra("Crop Consumption: ", troop.money);
        // Request code 401 is matched in onActivityResult.
        startActivityForResult(intent, 401);
    }

    @Override
    public final void onSpeedupClicked(KingdomToggleButton toggleButton, int position) {
        // Task types here are 1 to 4, the same values showTrainStatus filters on, so the speed-up
        // targets the job whose countdown is shown. An unknown button returns.
        int mTaskType;
        switch (toggleButton.getId()) {
            case R.id.button_train_speedup_soliders:
                mTaskType = 1;
                break;
            case R.id.button_train_speedup_horses:
                mTaskType = 2;
                break;
            case R.id.button_train_speedup_archers:
                mTaskType = 3;
                break;
            case R.id.button_train_speedup_catapults:
                mTaskType = 4;
                break;
            default:
                return;
        }
        Logger.logInfo("AllianceMilitaryActivity", "On SpeedUp,mTaskType:" + mTaskType);
        ArrayList<AllianceTrainQueueUnit> queue =
                (ArrayList<AllianceTrainQueueUnit>) ServerRequests.getGameState().getAllianceTrainQueue();
        // The first queue entry of this type is sped up, the one showTrainStatus counts down.
        for (AllianceTrainQueueUnit unit : queue) {
            if (unit.getActionType() != mTaskType) {
                continue;
            }
            Intent intent = new Intent(context, AllianceSpeedUpTaskActivity.class);
            intent.putExtra("TaskID", unit.getActionId());
            // android.R.raw.loaderror is used only as the request code that onActivityResult
            // matches.
            startActivityForResult(intent, android.R.raw.loaderror);
            return;
        }

    }

    /**
     * cancelCountDowns clears the countdowns from the previous refresh before showTrainStatus
     * starts new ones. Totals come from troop1 to troop4 and statuses from task types 1 to 4, in
     * the same soldier, horse, archer, catapult order.
     */
    @Override
    protected final void onRefresh() {
        cancelCountDowns();
        setTotalText(soliderTotalText, ServerRequests.getGameState().troop1);
        setTotalText(horsesTotalText, ServerRequests.getGameState().troop2);
        setTotalText(archersTotalText, ServerRequests.getGameState().troop3);
        setTotalText(catapultsTotalText, ServerRequests.getGameState().troop4);

        showTrainStatus(soliderTrainStatus, soliderTrainButton, 1);
        showTrainStatus(horsesTrainStatus, horseTrainButton, 2);
        showTrainStatus(archerTrainStatus, archerTrainButton, 3);
        showTrainStatus(catapultTrainStatus, catapultTrainButton, 4);
    }

    /**
     * Built with this activity as all three arguments and shared by every request this screen
     * sends.
     */
    public ActionCallback requestCallback = new AllianceMilitaryCallback(this, this, this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sub-screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A finished training order (401) and a finished speed-up lead to the same
        // AllianceLeaveTask request.
        switch (requestCode) {
            case 401:
                Logger.info("result ACTIVITY_BARRACK_TRAIN_DIALOG");
                this.getProgressOverlay().show();
                new AllianceLeaveTask(requestCallback).execute();
                break;
            case android.R.raw.loaderror:

                Logger.info("result AllianceSpeedUpTaskActivity.ACTIVITY_TASK_SPEEDUP_DIALOG");
                this.getProgressOverlay().show();
                new AllianceLeaveTask(requestCallback).execute();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, R.layout.barracks);
        context = this;
        contentResolver = this.getContentResolver();

        setTitleRes(R.string.barracks);
        // The left button and the building level label are hidden, and onLeftClick does nothing.
        getLeftButton().setVisibility(View.INVISIBLE);
        findViewById(R.id.textview_barracks_level).setVisibility(View.INVISIBLE);
        soliderTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_soliders);

        soliderTrainButton.setUpgradeText(getString(R.string.train));
        horseTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_horses);
        horseTrainButton.setUpgradeText(getString(R.string.train));
        archerTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_archers);
        archerTrainButton.setUpgradeText(getString(R.string.train));
        catapultTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_catapults);
        catapultTrainButton.setUpgradeText(getString(R.string.train));

        soliderTotalText = (TextView) findViewById(R.id.textview_solider_total);
        horsesTotalText = (TextView) findViewById(R.id.textview_horses_total);
        archersTotalText = (TextView) findViewById(R.id.textview_archers_total);
        catapultsTotalText = (TextView) findViewById(R.id.textview_catapults_total);

        soliderTrainStatus = (TextView) findViewById(R.id.textview_soliders_train_status);
        horsesTrainStatus = (TextView) findViewById(R.id.textview_horses_train_status);
        archerTrainStatus = (TextView) findViewById(R.id.textview_archer_train_status);
        catapultTrainStatus = (TextView) findViewById(R.id.textview_catapults_train_status);
        // When syncDatabase returns false, the screen shows the overlay and runs AllianceRankTask
        // itself. When it returns true, nothing more is requested here.
        if (!DatabaseSync.syncDatabase(this, DatabaseKind.BARRACKS_DATABASE, handler)) {
            getProgressOverlay().show();
            new AllianceRankTask(requestCallback).execute();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running countdowns together with the screen.
        cancelCountDowns();
    }
}
