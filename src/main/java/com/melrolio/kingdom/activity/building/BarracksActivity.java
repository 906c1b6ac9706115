/*
 * Shows the barracks screen: the barracks level, four troop totals, each troop kind's training
 * queue and the barracks' own upgrade, with countdowns read from GameState's current city.
 * onCreate binds the views, starts a database sync that reports to a BarracksHandler, and calls
 * onRefresh, which redraws everything from GameState. Each toggle button shows either a
 * train/upgrade face or a speed-up face. Clicks open TrainActivity, BarracksUpgradeActivity or
 * SpeedUpTaskActivity, and onActivityResult then either redraws or asks GameState to refresh.
 * TaskType carries the chosen queue type from a speed-up click to the result that comes back
 * later.
 */
package com.melrolio.kingdom.activity.building;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.TaskCountDown;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.DatabaseKind;
import com.melrolio.kingdom.protocol.DatabaseSync;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.provider.Troop;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedupListener;
import com.melrolio.kingdom.views.UpgradeListener;

public class BarracksActivity extends ActivityTemplate implements CountDownCallback, UpgradeListener, SpeedupListener
{
    /**
     * Built in the constructor and handed to DatabaseSync in onCreate, so it exists before the
     * sync starts.
     */
    private Handler mHandler;
    /**
     * Set by onSpeedupClicked and read in onActivityResult after SpeedUpTaskActivity returns: 5
     * for the barracks upgrade, 51 to 54 for a training queue, -1 when no button matched.
     */
    private int TaskType;

    private TextView allLevelText;
    private TextView allSoliderText;
    private TextView allHorseText;
    private TextView allArchorText;
    private TextView allCatapultText;

    private TextView soliderStatusText;
    private TextView horseStatusText;
    private TextView archorStatusText;
    private TextView catapultStatusText;

    private TextView allLevelStatusText;

    private KingdomToggleButton soliderButton;
    private KingdomToggleButton horseButton;
    private KingdomToggleButton archorButton;
    private KingdomToggleButton catapultButton;

    private Context context;

    /**
     * Taken in onCreate and used by MilitaryManager.queryByType to read troop rows; null until
     * onCreate runs.
     */
    private ContentResolver cr;

    public BarracksActivity()
    {
        mHandler = new BarracksHandler(this);
    }

    /**
     * Writes the localized total label with the number appended, so a total of 25 shows as the
     * label text followed by 25.
     */
    private void showTotal(TextView view, int total)
    {
        view.setText(getResources().getText(R.string.barracks_txt_total).toString() + total);
    }

    /**
     * Looks up the first queued unit of the given queue type (51 to 54 from onRefresh). A queued
     * unit starts a countdown with id 65539 and flips the button to speed-up; no unit flips it
     * back to its train face.
     */
    private void showTrainStatus(TextView view, KingdomToggleButton button, int type)
    {
        // query queue count.
        TaskQueueUnit taskQueueUnit = GameState.getCurrentCity().getFirstUnit(type);

        if (taskQueueUnit != null)
        {
            // The message holds the queued count and an unformatted %1$s placeholder, and it is
            // passed as-is to startCountDown.
            String timeFinishmsg = getResources().getText(R.string.barracks_txt_traning).toString() + taskQueueUnit.count + ", %1$s";
            // endTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
            // so 90 becomes 90000 with no int overflow.
            startCountDown(this, 65539, view, taskQueueUnit.endTime * 1000L, timeFinishmsg).start();

            button.showSpeedup();
        }
        else
        {
            button.showUpgrade();
        }

        view.setText("");
    }

    @Override
    public final void onLeftClick()
    {
        // Not used for this activity.
    }

    @Override
    public final void onTimerFinished(final int n)
    {
        // Ids match those passed to startCountDown: 65538 is the barracks upgrade timer from
        // onRefresh, 65539 is any training timer from showTrainStatus; any other id is ignored.
        switch (n)
        {
            case 65538:
                GameState.refreshData(6);
                break;
            case 65539:
                GameState.refreshData(5);
                break;
        }
    }

    @Override
    public final void onUpgradeClicked(final KingdomToggleButton button, final int i)
    {
        // Stays -1 for the left button and for unknown ids, which skips the training branch below.
        int mTrooptraintype = -1;

        // The left button opens the barracks upgrade screen, and its result comes back under
        // request code 196609.
        if (button.getId() == getLeftButton().getId())
        {
            Intent intent = new Intent(context, BarracksUpgradeActivity.class);
            startActivityForResult(intent, 196609);
        }
        else
            switch (button.getId())
            {
                // Button ids map to troop types 0 to 3, which are then looked up in the troop
                // table below.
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
            }

        Logger.logInfo("BarracksActivity", "On Upgrade,mTrooptraintype:" + mTrooptraintype);
        if(mTrooptraintype != -1){
            //find troop info from db.
            Troop troop = MilitaryManager.queryByType(cr, mTrooptraintype);
            // A missing troop row is only logged, and no screen opens.
            if(troop == null){
                Logger.logInfo("BarracksActivity", "Can't find target troop info,mTrooptraintype is" + mTrooptraintype);
            }else{
                Intent intent =new Intent(this, TrainActivity.class);
                // TrainActivity receives the troop's cost, time and stats as separate extras; the
                // stat keys include their trailing colon and space, so any reader must use these
                // exact strings.
                intent.putExtra("traintype", troop.type);
                intent.putExtra("wood", troop.wood);
                intent.putExtra("iron", troop.iron);
                intent.putExtra("stone", troop.stone);
                intent.putExtra("crop", troop.crop);
                intent.putExtra("person", troop.person);
                intent.putExtra("time", troop.time);
                
                // This is the level of the building at index 5, the same value onCreate shows as
                // the barracks level.
                intent.putExtra("current_level", GameState.getCurrentCity().getBuilding(5).level);
                
                intent.putExtra("Life: ", troop.life);
                intent.putExtra("Attack: ", troop.attack);
                intent.putExtra("Defense: ", troop.defense);
                intent.putExtra("Range: ", troop.range);
                intent.putExtra("Speed: ", troop.speed);
                intent.putExtra("Overload: ", troop.overload);
                intent.putExtra("Crop Consumption: ", troop.money);

                // Request code 401 makes onActivityResult redraw the screen on success.
                startActivityForResult(intent, 401);
            }
        }
    }

    @Override
    public final void onSpeedupClicked(final KingdomToggleButton button, final int position)
    {
        // Reset on every click so a type left over from an earlier click cannot reach
        // onActivityResult.
        TaskType = -1;

        // These queue types match those in onRefresh: 5 is the barracks upgrade, and 51 to 54 are
        // the four training queues.
        if (button.getId() == getLeftButton().getId())
        {
            TaskType = 5;
        }
        else
            switch (button.getId())
            {
                case R.id.button_train_speedup_soliders:
                    TaskType = 51;
                    break;
                case R.id.button_train_speedup_horses:
                    TaskType = 52;
                    break;
                case R.id.button_train_speedup_archers:
                    TaskType = 53;
                    break;
                case R.id.button_train_speedup_catapults:
                    TaskType = 54;
                    break;
                // An unknown button returns early and leaves TaskType at -1.
                default:
                    return;
            }

        Logger.logInfo("BarracksActivity", "On SpeedUp,mTaskType:" + TaskType);
        if(TaskType != -1){
            // Speed-up needs a queued task; when none exists, the click does nothing.
            TaskQueueUnit task = GameState.getCurrentCity().getFirstUnit(TaskType);
            if(task != null){
                Intent intent = new Intent(context, SpeedUpTaskActivity.class);
                intent.putExtra("TaskID", task.taskId);
                // android.R.raw.loaderror serves only as a request code, and onActivityResult
                // matches it again.
                startActivityForResult(intent, android.R.raw.loaderror);
            }
        }
    }

    @Override
    protected final void onRefresh()
    {
        // Hides the overlay that onActivityResult shows before a speed-up refresh.
        getProgressOverlay().hide();

        // The four totals come from these city fields, in this order.
        showTotal(allSoliderText, GameState.getCurrentCity().barracks);
        showTotal(allHorseText, GameState.getCurrentCity().stable);
        showTotal(allArchorText, GameState.getCurrentCity().armory);
        showTotal(allCatapultText, GameState.getCurrentCity().market);

        // Each call reads its queue type and may start a new countdown, so each refresh starts
        // timers for the queues that are busy.
        showTrainStatus(soliderStatusText, soliderButton, 51);
        showTrainStatus(horseStatusText, horseButton, 52);
        showTrainStatus(archorStatusText, archorButton, 53);
        showTrainStatus(catapultStatusText, catapultButton, 54);

        // query queue count.
        TaskQueueUnit taskQueueUnit = GameState.getCurrentCity().getFirstUnit(5);

        // Queue type 5 is the barracks upgrade; while it runs, the left button offers speed-up and
        // the status text shows a countdown with id 65538.
        if (taskQueueUnit != null)
        {
            getLeftButton().showSpeedup();
            allLevelStatusText.setVisibility(View.VISIBLE);

            TaskCountDown t = startCountDown(this, 65538, (TextView) findViewById(R.id.textview_upgrading_barracks),
                    taskQueueUnit.endTime * 1000L);
            t.start();
        }
        else
        {
            getLeftButton().showUpgrade();
            // INVISIBLE rather than GONE keeps the text's space in the layout.
            allLevelStatusText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so nothing is redrawn.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // After training or an upgrade, the screen is redrawn from GameState's current
                // data.
                case 401:
                    onRefresh();
                    break;
                case 196609:
                    onRefresh();
                    break;
                case android.R.raw.loaderror:
                    getProgressOverlay().show();
                    // TaskType still holds the value from the speed-up click: refreshData(2) is
                    // chosen for the barracks upgrade and refreshData(1) for a training queue.
                    if (TaskType == 5)
                    {
                        GameState.refreshData(2);
                    }
                    else
                    {
                        GameState.refreshData(1);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before any findViewById call below.
        super.setContentInScroll(savedInstanceState, R.layout.barracks);
        context = this;
        cr = getContentResolver();
        // The sync reports to the mHandler built in the constructor.
        DatabaseSync.syncDatabase(this, DatabaseKind.BARRACKS_DATABASE, mHandler);
        final int titleResource = R.string.barracks;
        setTitleRes(titleResource);

        getLeftButton().setUpgradeText(getString(R.string.resource_upgrade));

        allLevelText = (TextView) findViewById(R.id.textview_barracks_level);
        // The level is read once here, and onRefresh does not update it.
        allLevelText.setText(getString(R.string.barracks_txt_current_level)
                + GameState.getCurrentCity().getBuilding(5).level);

        soliderButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_soliders);
        soliderButton.setUpgradeText(getString(R.string.train));

        horseButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_horses);
        horseButton.setUpgradeText(getString(R.string.train));

        archorButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_archers);
        archorButton.setUpgradeText(getString(R.string.train));

        catapultButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_catapults);
        catapultButton.setUpgradeText(getString(R.string.train));

        allSoliderText = (TextView) findViewById(R.id.textview_solider_total);
        allHorseText = (TextView) findViewById(R.id.textview_horses_total);
        allArchorText = (TextView) findViewById(R.id.textview_archers_total);
        allCatapultText = (TextView) findViewById(R.id.textview_catapults_total);

        soliderStatusText = (TextView) findViewById(R.id.textview_soliders_train_status);
        horseStatusText = (TextView) findViewById(R.id.textview_horses_train_status);
        archorStatusText = (TextView) findViewById(R.id.textview_archer_train_status);
        catapultStatusText = (TextView) findViewById(R.id.textview_catapults_train_status);

        allLevelStatusText = (TextView) findViewById(R.id.textview_upgrading_barracks);

        // Runs last because it writes to every view field assigned above.
        onRefresh();
    }
}
