/*
 * Lets the player choose how many troops to train. onCreate reads the troop type, per-unit costs,
 * base time and stats from the intent extras and shows them. It caps the quantity at what the
 * current city's wood, stone, iron, food and population can pay for, and the seek bar and the edit
 * text share that cap. The left button sends the chosen count and the type through CxPairTask, and
 * a type 18 response shows a dialog whose close listener ends the screen with RESULT_OK.
 */
package com.melrolio.kingdom.activity.building.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CxPairTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

public class TrainActivity extends ActivityTemplate
{
	private KingdomSeekBar seekBar;
    /**
     * The upper bound for both the seek bar and the clamp in onLeftClick; 0 means nothing can be
     * trained.
     */
    private int maxQuantity = 0;
    
    private android.widget.EditText quantityInput;
    /**
     * Stays -1 until onCreate reads the extra, whose default is 0.
     */
    private int trainType = -1;
    
    /**
     * Public so TrainNetCallback can pass it to the response dialog.
     */
    public View.OnClickListener closeListener = new TrainCloseListener(this);
    
    private ActionCallback netCallback = new TrainNetCallback(this, this, this);

	@Override
	public final void onLeftClick()
	{
		// Text that is not a number parses to 0. Typing 50 with a cap of 25 sends 25, and 0 or an
		// empty field sends nothing.
		int selectedQuantity = TextHelper.parseInt(this.quantityInput.getText().toString(), 0);
		if (selectedQuantity > maxQuantity)
			selectedQuantity = maxQuantity;
		
		if (selectedQuantity > 0)
        {
			getProgressOverlay().show();
			new CxPairTask(netCallback).execute(new Integer[] {this.trainType, selectedQuantity});
		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.setContentInScroll(savedInstanceState, R.layout.train);

		Intent intent2 = getIntent();
		
		setTitleRes(R.string.train);

		this.trainType = intent2.getIntExtra("traintype", 0);
		
		// Types 0 to 3 get a troop icon on the title bar; any other value leaves it without one.
		switch (this.trainType)
		{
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

        // Per-unit costs. A missing extra counts as 0, which quotient treats as no limit.
        int wood = intent2.getIntExtra("wood", 0);
        int stone = intent2.getIntExtra("stone", 0);
        int iron = intent2.getIntExtra("iron", 0);
        int crop = intent2.getIntExtra("crop", 0);
        int person = intent2.getIntExtra("person", 0);
        
        // The level scales the base time below. A base of 100 seconds at level 5 gives 100000 ms
        // times 0.8, which is 80000 ms, computed in float.
        int currentLevel = intent2.getIntExtra("current_level", 0);
        // each building level shortens the training time by 4%
        long time = (long)((double)(intent2.getLongExtra("time", 0L) * 1000L) * (1.0F - currentLevel * 0.04F));

        ((TextView)findViewById(R.id.TextViewWood)).setText(" " + wood);
        ((TextView)findViewById(R.id.TextViewStone)).setText(" " + stone);
        ((TextView)findViewById(R.id.TextViewIron)).setText(" " + iron);
        ((TextView)findViewById(R.id.TextViewFood)).setText(" " + crop);
        ((TextView)findViewById(R.id.TextViewPeople)).setText(" " + person);
        ((TextView)findViewById(R.id.TextViewTime)).setText(" " + TextHelper.formatTime(time));

        ((TextView)findViewById(R.id.TextViewLife)).setText(getString(R.string.life)
                + intent2.getIntExtra("Life: ", 0));
        ((TextView)findViewById(R.id.TextViewAttack)).setText(getString(R.string.attack_little)
                + intent2.getIntExtra("Attack: ", 0));
        ((TextView)findViewById(R.id.TextViewDefense)).setText(getString(R.string.defense)
                + intent2.getIntExtra("Defense: ", 0));
        ((TextView)findViewById(R.id.TextViewRange)).setText(getString(R.string.range)
                + intent2.getIntExtra("Range: ", 0));
        ((TextView)findViewById(R.id.TextViewSpeed)).setText(getString(R.string.speed_little)
                + intent2.getIntExtra("Speed: ", 0));
        ((TextView)findViewById(R.id.TextViewOverload)).setText(getString(R.string.overload)
                + intent2.getIntExtra("Overload: ", 0));
        ((TextView)findViewById(R.id.TextViewCropConsumption)).setText(getString(R.string.crop_consumption)
                + intent2.getIntExtra("Crop Consumption: ", 0));

        this.seekBar = ((KingdomSeekBar)findViewById(R.id.SeekBarTrainQuantity));
        this.quantityInput = ((EditText)findViewById(R.id.edittext_trainquantity));

        // Checks city stock is nonzero; a zero per-unit cost does not limit the count.
        if (GameState.getCurrentCity().wood != 0 && GameState.getCurrentCity().stone != 0 
                && GameState.getCurrentCity().iron != 0 && GameState.getCurrentCity().food != 0 
                && GameState.getCurrentCity().population != 0)
        {
            // The smallest quotient sets the cap. Wood 1000 at cost 30 gives 33 and stone 500 at
            // cost 20 gives 25, so if the other quotients are larger the cap is 25.
            this.maxQuantity = Math.min(
                    Math.min(quotient(GameState.getCurrentCity().wood, wood), quotient(GameState.getCurrentCity().stone, stone)), 
                    Math.min(
                            Math.min(quotient(GameState.getCurrentCity().iron, iron), quotient(GameState.getCurrentCity().food, crop)), 
                            quotient(GameState.getCurrentCity().population, person))
                    );
        }
        else
        {
            // Any single empty stock sets the cap to 0, even when that resource costs nothing.
            this.maxQuantity = 0;
        }
        
        ((TextView)findViewById(R.id.textview_max_train)).setText(getString(R.string.max) + " " + this.maxQuantity);
        // The max label turns red when no troops can be trained.
        if (this.maxQuantity <= 0)
            ((TextView)findViewById(R.id.textview_max_train)).setTextColor(getResources().getColor(R.color.red));

        // Ties the seek bar to the text field and sets its range to 0 through maxQuantity.
        this.seekBar.setValueInput(this.quantityInput);
        this.seekBar.setMax(this.maxQuantity);
	}

    /** Units that a stock pays for at a cost each; a zero cost does not limit the count. */
    public static int quotient(int stock, int cost)
    {
        // Integer division drops the remainder, so a stock of 50 at cost 20 gives 2.
        return cost == 0 ? Integer.MAX_VALUE : stock / cost;
    }

}
