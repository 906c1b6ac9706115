/*
 * Lets the player pick one of five coin options to shorten an alliance task, then submits the
 * choice. onCreate sets the coin total from the game state, registers the five options under fixed
 * ids and reads the task id from the launching intent. onCheckedChanged turns the checked id into
 * a coin value of 1 to 5, and onLeftClick sends AllianceJoinTask with the task id and that value.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceJoinTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class AllianceSpeedUpTaskActivity extends CoinSelectionViewTemplate implements RadioGroup.OnCheckedChangeListener {

    /**
     * Stays empty until onCreate reads the TaskID extra. That extra must be present, since
     * toString is called on it directly.
     */
    private String taskId = "";


    private ActionCallback speedUpCallback = new AllianceSpeedUpTaskCallback(this, this, this);

    @Override
    public final void onLeftClick() {
        // -1 means nothing valid is checked, so no request is sent.
        if (getSelectedCoin() != -1) {
            getProgressOverlay().show();
            new AllianceJoinTask(speedUpCallback).execute(taskId, Integer.valueOf(getSelectedCoin()));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // These are the ids given to addCoinOption in onCreate, in the same order: the first
        // option gives 1 and the fifth gives 5. Any other id resets the choice to -1.
        switch (checkedId) {
            case 16777217:
                setSelectedCoin(1);
                break;
            case 16777218:
                setSelectedCoin(2);
                break;
            case 16777219:
                setSelectedCoin(3);
                break;
            case 16777220:
                setSelectedCoin(4);
                break;
            case 16777221:
                setSelectedCoin(5);
                break;
            default:
                setSelectedCoin(-1);
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.shorten_time);
        setTotalCoins(ServerRequests.getGameState().coin);
        addCoinOption(getString(R.string.alliance_shorten_time_item_0), 16777217);
        addCoinOption(getString(R.string.alliance_shorten_time_item_1), 16777218);
        addCoinOption(getString(R.string.alliance_shorten_time_item_2), 16777219);
        addCoinOption(getString(R.string.alliance_shorten_time_item_3), 16777220);
        addCoinOption(getString(R.string.alliance_shorten_time_item_4), 16777221);
        setHintText(getString(R.string.speedup_activity_hint));

        taskId = getIntent().getCharSequenceExtra("TaskID").toString();


        // The id is also stored in resultIntent.
        resultIntent.putExtra("TaskID", taskId);

    }


}
