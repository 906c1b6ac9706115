/*
 * Runs one fight: it shows each side's four troop types, the round number and a round countdown,
 * and sends the player's orders for the fight named by the intent extras. The state lives in the
 * shared cache from OrderRequests.getDataCache, which onCreate resets, and updateView draws it on
 * every resume and whenever showBattleUnit passes a new unit. Tapping an own troop opens
 * CommandActivity, and its result starts a round, a withdrawal or closes the screen. A round value
 * of 100 or more ends the battle with a dialog.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.TroopStats;
import com.melrolio.kingdom.protocol.OrderRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.FightQueryTask;
import com.melrolio.kingdom.task.FightRoundTask;
import com.melrolio.kingdom.task.StringIntArrayTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.CommandView;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.Side;

public class BattleActivity extends KingdomActivty implements View.OnClickListener, CountDownCallback {
    private BattleView battleView;
    /**
     * The last unit drawn; its level and type are sent with each round order.
     */
    private TroopStats battleUnit;
    private CommandView catapultView;
    private CommandView opposingCatapultView;
    private CommandView opposingArcherView;
    private CommandView archerView;
    /**
     * True from opening a command screen until its result arrives; while it is true, updateView
     * does not show the end dialog.
     */
    private boolean commandPending = false;

    private CommandView opposingHorseView;
    private CommandView opposingSoldierView;
    private CommandView horseView;
    private CommandView soldierView;

    private TextView countdownText;
    private TextView roundText;

    private String fightId;
    /**
     * Both default to 0 when the starting intent lacks them.
     */
    private int fightType = 0;
    private int allianceWarType = 0;

    private ActionCallback callback = new BattleNetworkHandler(this, this, this);

    /**
     * Static entry point in this package for pushing a new unit into the views.
     */
    static void showBattleUnit(BattleActivity activity, TroopStats unit) {
        activity.updateView(unit);
    }

    private void updateView(TroopStats unit) {
        Logger.info("on updateView");
        // A null unit changes nothing and keeps the last state and timer.
        if (unit != null) {
            this.battleUnit = unit;
            String stringBuilder = "mBattleUnit.Round :" +
                    this.battleUnit.type;
            Logger.info(stringBuilder);
            // Round 100 or more means the fight is over: the dialog is shown and nothing else is
            // drawn or timed, unless a command screen is open.
            if (this.battleUnit.type >= 100 && !this.commandPending) {
                showDialog2(getString(R.string.action_activity_battle_end), new BattleActivityCloseListener(this));
                return;
            }
            Logger.info("update btn views");
            // Each CommandView picks its own troop and side out of the same unit.
            this.opposingSoldierView.showUnit(this.battleUnit);
            this.opposingHorseView.showUnit(this.battleUnit);
            this.opposingArcherView.showUnit(this.battleUnit);
            this.opposingCatapultView.showUnit(this.battleUnit);
            this.soldierView.showUnit(this.battleUnit);
            this.horseView.showUnit(this.battleUnit);
            this.archerView.showUnit(this.battleUnit);
            this.catapultView.showUnit(this.battleUnit);

            this.roundText.setText(String.format(getString(R.string.battle_activity_round), Integer.valueOf(unit.type)));

            // Old timers are cancelled first so only one countdown drives countdownText.
            cancelCountDowns();

            // Timer id 0; timestamp is seconds turned into milliseconds and widened to long first,
            // so 3,000,000 s gives 3,000,000,000 ms instead of overflowing int's 2,147,483,647.
            startCountDown(this, 0, this.countdownText, ((long) unit.timestamp) * 1000).start();
            this.battleView.setBattleUnit(unit);
        }
    }

    private void openCommand(int i) {
        // Index 0 to 3 follows the troop order given to setTroop in onCreate: soldier, horse,
        // archer, catapult.
        this.commandPending = true;
        CommandActivity.startCommand(this, i, this.fightId, this.fightType, this.allianceWarType);
    }

    @Override
    public final void onTimerFinished(int id) {
        // A timer that ends while the screen is not running sends no query; onResume redraws from
        // the cache instead.
        if (getStatus() == ActivityStatus.RUN) {
            getProgressOverlay().show();

            new FightQueryTask(this.callback).execute(this.fightId,
                    Integer.valueOf(this.fightType),
                    Integer.valueOf(this.allianceWarType));
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only request code 210 is handled, and the pending flag is cleared whatever the result.
        if (request == 210) {
            this.commandPending = false;
            switch (result) {
                // -1 is Activity.RESULT_OK: the chosen troop, direction and target, each -1 if
                // missing, go to FightRoundTask with the fight id, current level, round and war
                // type.
                case -1:
                    int troopType = data.getIntExtra("trooptype", -1);
                    int direction = data.getIntExtra("direction", -1);
                    int target = data.getIntExtra("target", -1);

                    getProgressOverlay().show();
                    new FightRoundTask(this.callback)
                            .execute(new Object[]{this.fightId,
                                    Integer.valueOf(this.battleUnit.level), Integer.valueOf(this.battleUnit.type),
                                    Integer.valueOf(troopType), Integer.valueOf(direction),
                                    Integer.valueOf(target), Integer.valueOf(this.allianceWarType)});
                    break;

                // 200709 asks to withdraw from the fight; the war type is sent as a string.
                case 200709:
                    Logger.info("CommandActivity.REQUIRED_WITHDRAW");
                    getProgressOverlay().show();

                    new StringIntArrayTask(this.callback).execute(this.fightId,
                            String.valueOf(this.allianceWarType));
                    break;

                // 200710 closes the battle with result 2101, which makes ActionsListActivity
                // refresh game data and close as well.
                case 200710:
                    this.setResult(2101);
                    finish();
                    break;

                // Any other result, such as a cancel, changes nothing.
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Close always works; troop buttons need the cache's enabled flag, which onCreate sets to
        // true.
        if (vid == R.id.Button_Close) {
            finish();
        }
        else if (OrderRequests.getDataCache().enabled) {
            switch (vid) {
                case R.id.commandview_solider:
                    openCommand(0);
                    break;
                case R.id.commandview_horse:
                    openCommand(1);
                    break;
                case R.id.commandview_archer:
                    openCommand(2);
                    break;
                case R.id.commandview_catapult:
                    openCommand(3);
                    break;
                default:
                    break;
            }
        } else {
            showMessage(getString(R.string.battle_activity_no_permission_command));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battle);

        // The shared cache is reset before the first query, so onResume draws round 0 with no
        // troops instead of old data.
        TroopStats dataCache = OrderRequests.getDataCache();
        dataCache.level = 0;
        dataCache.type = 0;
        for (int i = 0; i < 4; i++) {
            dataCache.costWood[i] = 0;
            dataCache.rangeBonus[i] = 0;
        }
        dataCache.enabled = true;

        ((Button) findViewById(R.id.Button_Close)).setOnClickListener(this);

        this.opposingSoldierView = (CommandView) findViewById(R.id.commandview_opposite_solider);
        // Opponent views get no click listener, so only own troops open commands.
        this.opposingSoldierView.setTroop(0, Side.OPPONENT);

        this.opposingHorseView = (CommandView) findViewById(R.id.commandview_opposite_horse);
        this.opposingHorseView.setTroop(1, Side.OPPONENT);

        this.opposingArcherView = (CommandView) findViewById(R.id.commandview_opposite_archer);
        this.opposingArcherView.setTroop(2, Side.OPPONENT);

        this.opposingCatapultView = (CommandView) findViewById(R.id.commandview_opposite_catapult);
        this.opposingCatapultView.setTroop(3, Side.OPPONENT);

        this.soldierView = (CommandView) findViewById(R.id.commandview_solider);
        this.soldierView.setOnClickListener(this);
        this.soldierView.setTroop(0, Side.SELF);

        this.horseView = (CommandView) findViewById(R.id.commandview_horse);
        this.horseView.setOnClickListener(this);
        this.horseView.setTroop(1, Side.SELF);

        this.archerView = (CommandView) findViewById(R.id.commandview_archer);
        this.archerView.setOnClickListener(this);
        this.archerView.setTroop(2, Side.SELF);

        this.catapultView = (CommandView) findViewById(R.id.commandview_catapult);
        this.catapultView.setOnClickListener(this);
        this.catapultView.setTroop(3, Side.SELF);

        this.roundText = (TextView) findViewById(R.id.textview_round);
        this.countdownText = (TextView) findViewById(R.id.textview_countdown_timer);
        this.battleView = (BattleView) findViewById(R.id.battle_field);

        Intent intent = getIntent();
        // ActionsListActivity sets alliance_war_type 1 for league fights and leaves it out
        // otherwise.
        this.fightId = intent.getStringExtra("fightid");
        this.fightType = intent.getIntExtra("fighttype", 0);
        this.allianceWarType = intent.getIntExtra("alliance_war_type", 0);

        getProgressOverlay().show();

        new FightQueryTask(this.callback).execute(this.fightId,
                Integer.valueOf(this.fightType),
                Integer.valueOf(this.allianceWarType));
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("unregister.");
        // Timers are cancelled on pause and again on stop; updateView starts a new one on onResume.
        cancelCountDowns();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cache and restarts the countdown that onPause cancelled.
        updateView(OrderRequests.getDataCache());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("unregister.");
        cancelCountDowns();
    }
}
