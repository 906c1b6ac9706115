/*
 * Shows the cost and stats of one alliance troop type, works out how many can be afforded, and
 * submits a training order. onCreate reads the troop data from the extras that
 * AllianceMilitaryActivity sets and scales the training time by the alliance level. It also caps
 * the seek bar at the affordable maximum. onLeftClick clamps the typed quantity to that maximum
 * and sends AllianceContributeTask through trainCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceContributeTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

public class AllianceTrainActivity extends ActivityTemplate {
    /**
     * Per-level training time multipliers for the alliance levels 1 to 20 (indices 0 to 19).
     * Example: 100 s at level 1 gives 100 × 0.096 × 1000 = 9600 ms.
     */
    private static final float[] TIME_FACTORS = new float[]{
            0.096f,
            0.092f,
            0.088f,
            0.084f,
            0.080f,
            0.076f,
            0.072f,
            0.068f,
            0.064f,
            0.060f,
            0.056f,
            0.052f,
            0.048f,
            0.044f,
            0.040f,
            0.036f,
            0.032f,
            0.028f,
            0.024f,
            0.020f
    };


    private KingdomSeekBar quantitySeekBar;
    private EditText quantityInput;
    /**
     * The 0-based troop type (0 to 3) from the "traintype" extra. onLeftClick sends it plus one.
     */
    private int trainType = -1;
    /**
     * Set in onCreate from current resources, and 0 when any resource is empty.
     */
    private int maxTrainable = 0;


    public View.OnClickListener maxClickListener = new TrainResultFinishListener(this);


    @Override
    public final void onLeftClick() {
        // The text is parsed with 0 given as the fallback. A quantity above the maximum is lowered
        // to it, so 50 typed with a maximum of 30 sends 30, and a result of zero or below sends
        // nothing.
        int count = TextHelper.parseInt(quantityInput.getText().toString(), 0);
        if (count > maxTrainable) {
            count = maxTrainable;
        }
        if (count > 0) {
            Logger.info("onLeftBtnClick,mTrainType:" + trainType);
            getProgressOverlay().show();
            // Troop type 0 to 3 becomes 1 to 4 in the request.
            new AllianceContributeTask(trainCallback).execute(trainType + 1, count);
        }
    }

    private ActionCallback trainCallback = new AllianceTrainCallback(this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, R.layout.train);
        Intent intent = getIntent();
        setTitleRes(R.string.train);


        trainType = intent.getIntExtra("traintype", 0);
        // Types outside 0 to 3 leave the title without a troop icon.
        switch (trainType) {
            case 0:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop1, 0);
                break;
            case 1:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop2, 0);
                break;
            case 2:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop3, 0);
                break;
            case 3:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop4, 0);
                break;
            default:
                break;
        }
        // Each cost is 0 when its extra is missing. The time below indexes TIME_FACTORS with level
        // - 1, so the alliance level must lie between 1 and 20. At level 20, 100 s becomes 100 ×
        // 0.020 × 1000 = 2000 ms.
        int woodCost = intent.getIntExtra("wood", 0);
        int stoneCost = intent.getIntExtra("stone", 0);
        int ironCost = intent.getIntExtra("iron", 0);
        int foodCost = intent.getIntExtra("crop", 0);
        int popularCost = intent.getIntExtra("person", 0);
        // scaled by the alliance level factor, in milliseconds
        long timeCost = (long) (intent.getLongExtra("time", 0) * TIME_FACTORS[ServerRequests.getGameState().level - 1] * 1000.0f);

        ((TextView) findViewById(R.id.TextViewWood)).setText(" " + woodCost);
        ((TextView) findViewById(R.id.TextViewStone)).setText(" " + stoneCost);
        ((TextView) findViewById(R.id.TextViewIron)).setText(" " + ironCost);
        ((TextView) findViewById(R.id.TextViewFood)).setText(" " + foodCost);
        ((TextView) findViewById(R.id.TextViewPeople)).setText(" " + popularCost);
        ((TextView) findViewById(R.id.TextViewTime)).setText(" " + TextHelper.formatTime(timeCost));


        ((TextView) findViewById(R.id.TextViewLife)).setText(getString(R.string.life) + intent.getIntExtra("Life: ", 0));
        ((TextView) findViewById(R.id.TextViewAttack)).setText(getString(R.string.attack_little) + intent.getIntExtra("Attack: ", 0));
        ((TextView) findViewById(R.id.TextViewDefense)).setText(getString(R.string.defense) + intent.getIntExtra("Defense: ", 0));
        ((TextView) findViewById(R.id.TextViewRange)).setText(getString(R.string.range) + intent.getIntExtra("Range: ", 0));
        ((TextView) findViewById(R.id.TextViewSpeed)).setText(getString(R.string.speed_little) + intent.getIntExtra("Speed: ", 0));
        ((TextView) findViewById(R.id.TextViewOverload)).setText(getString(R.string.overload) + intent.getIntExtra("Overload: ", 0));
        ((TextView) findViewById(R.id.TextViewCropConsumption)).setText(getString(R.string.crop_consumption) + intent.getIntExtra("Crop Consumption: ", 0));

        quantitySeekBar = ((KingdomSeekBar) findViewById(R.id.SeekBarTrainQuantity));
        quantityInput = ((EditText) findViewById(R.id.edittext_trainquantity));
        // Any resource at zero makes the maximum 0. Otherwise the maximum is the smallest of the
        // five TrainActivity.quotient results of resource over cost, so the scarcest resource
        // decides.
        if (ServerRequests.getGameState().wood != 0 && ServerRequests.getGameState().stone != 0 && ServerRequests.getGameState().iron != 0 && ServerRequests.getGameState().food != 0 && ServerRequests.getGameState().population != 0) {
            maxTrainable = Math.min(Math.min(TrainActivity.quotient(ServerRequests.getGameState().wood, woodCost), TrainActivity.quotient(ServerRequests.getGameState().stone, stoneCost)),
                    Math.min(Math.min(TrainActivity.quotient(ServerRequests.getGameState().iron, ironCost), TrainActivity.quotient(ServerRequests.getGameState().food, foodCost)), TrainActivity.quotient(ServerRequests.getGameState().population, popularCost)));
        } else {
            maxTrainable = 0;
        }
        ((TextView) findViewById(R.id.textview_max_train)).setText(getString(R.string.max) + " " + maxTrainable);
        // A maximum of zero or less turns the max label red.
        if (maxTrainable <= 0) {
            ((TextView) findViewById(R.id.textview_max_train)).setTextColor(getResources().getColor(R.color.red));
        }
        // The seek bar is tied to the input field and capped at maxTrainable.
        quantitySeekBar.setValueInput(quantityInput);
        quantitySeekBar.setMax(maxTrainable);

    }
}
