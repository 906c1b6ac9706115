/*
 * Enhancement screen for one treasure, chosen by the treasure_id Intent extra. onCreate binds the
 * views and calls onRefresh, which fills in the title, attribute bonuses and current level from
 * TreasureData tables. Below level 20 it also shows the next level's bonus, stone cost and success
 * chance. The left button compares the required stones with the owned count of type 96 and shows a
 * confirmation dialog handled by EnhanceClickListener. The right button closes with RESULT_OK.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Represents a treasure enhance activity.
 */
public class TreasureEnhanceActivity extends ActivityTemplate {

	// views
	private TextView attackView = null;
	private TextView defenceView = null;
	private TextView speedView = null;
	private TextView fortuneView = null;
	
	private TextView currentLevelView = null;
	private TextView attributePlusView = null;
	private LinearLayout nextLevelPanel = null;
	private TextView enhancedToLevelView = null;
	private TextView attributePlusNextView = null;
	private TextView requiredStoneView = null;
	private TextView successRatioView = null;
	
	private ProgressBar successProgress = null;


    /**
     * Set from the Intent in onCreate, where a missing extra gives -1.
     */
    int treasureId = 0;
	
    // callbacks
	public ActionCallback callback = new EnhanceCallback(this,this,this);
	
	/**
	 * Shows the enhance confirmation dialog.
	 */
	@Override
	public final void onLeftClick() {

		// Looks up the owned count of type 96, the item whose icon appears beside the
		// required-stone label. The loop keeps the last matching slot and leaves 0 if none
		// matches.
		int count = 0;
        for (int i = 0; i < GameState.getCityList().treasureIds.length; i++) {
            if (GameState.getCityList().treasureIds[i] == 96) {
                count = GameState.getCityList().treasureCounts[i];
            }
        }
        // A negative stored count is treated as none owned.
        if (count < 0)
            count = 0;
	
        int level = TreasureData.getEnhanceLevel(treasureId);
        // count becomes the shortfall: needing 10 with 4 owned gives 6, so the longer message
        // shows 10 required, 4 owned and 6 missing. Owning at least the requirement gives the
        // short message.
        count = TreasureData.enhanceValues[level] - count;
		String str = "";
		if (count <= 0)
			str = String.format(getString(R.string.treasure_enhance_treasure_confirm_continue_0), Integer.valueOf(TreasureData.enhanceValues[level]));
		else
			str = String.format(getString(R.string.treasure_enhance_treasure_confirm_continue_1), Integer.valueOf(TreasureData.enhanceValues[level]), Integer.valueOf(TreasureData.enhanceValues[level]-count), Integer.valueOf(count));
			
		// The dialog's button is handled by EnhanceClickListener with this activity.
		this.showMessageDialog(str, new EnhanceClickListener(this));
	}

	@Override
	public final void onRightClick() {
		// Closing always reports RESULT_OK to the caller.
		setResult(ActivityTemplate.RESULT_OK);
		finish();
	}
	
	@Override
	protected final void onRefresh() {

		// treasureType is the type behind this treasure id; it picks the name, the icon and the
		// bonus label range below.
		int treasureType = TreasureData.getTreasureType(treasureId);
		getTitleBar().setText(String.format(getString(R.string.treasure_enhance_treasure_name),
				TreasureData.getTreasureName(treasureType), TreasureData.getBaseTreasureIndex(treasureType)));
		getTitleBar().setCompoundDrawablesWithIntrinsicBounds(
				TreasureData.getTreasureIcon24(TreasureData.getTreasureType(treasureId)), 0, 0, 0);
		getLeftButton().setText(getString(R.string.factory_enhance));
		getLeftButton().setTextColor(getResources().getColor(R.color.green));
		
		Treasure enhancedTreasure = TreasureData.getEnhancedTreasure(treasureId);
		// Bonus slots 0 to 3 of the enhanced treasure are shown as attack, defence, speed and
		// fortune, in that order.
		attackView.setText(getString(R.string.treasure_attack) + "+" + enhancedTreasure.propertyAdd[0]);
		defenceView.setText(getString(R.string.treasure_defence) + "+" + enhancedTreasure.propertyAdd[1]);
		speedView.setText(getString(R.string.treasure_speed) + "+" + enhancedTreasure.propertyAdd[2]);
		fortuneView.setText(getString(R.string.treasure_fortune) + "+" + enhancedTreasure.propertyAdd[3]);

		int level = TreasureData.getEnhanceLevel(treasureId);

		// A negative level shows level 0 and hides the bonus line, the next-level panel and the
		// enhance button.
		if (level >= 0) {
		    currentLevelView.setText(String.format(getString(R.string.treasure_enhance_current_level), TreasureData.getEnhanceLevel(treasureId)));
	        String attributePlusString = null;
		    // Type ranges pick the bonus label: 6-15 fortune, 16-30 defence, 31-45 attack, 46-60
		    // speed, 61-75 general attribute; other types get none.
		    if (treasureType >= 6 && treasureType <= 15) {
                attributePlusString = getString(R.string.treasure_enhance_fortune_plus);
		    } else if (treasureType >= 16 && treasureType <= 30) {
		        attributePlusString = getString(R.string.treasure_enhance_defence_plus);
		    }  else if (treasureType >= 31 && treasureType <= 45) {
                attributePlusString = getString(R.string.treasure_enhance_attack_plus);
            } else if (treasureType >= 46 && treasureType <= 60) {
                attributePlusString = getString(R.string.treasure_enhance_speed_plus);
            }  else if (treasureType >= 61 && treasureType <= 75) {
                attributePlusString = getString(R.string.treasure_enhance_attribute_plus);
            }
		    
		    int enhanceLevel = TreasureData.getEnhanceLevel(treasureId);
		    // enhancePercents is indexed by level minus one, so level 3 reads index 2. At level 0,
		    // or with no label, the line is not set and an error is logged.
		    if (attributePlusString != null && enhanceLevel > 0) {
		        attributePlusView.setText(String.format(attributePlusString, Integer.valueOf(TreasureData.enhancePercents[enhanceLevel - 1])));
		    } else {
		        Logger.error("Not correct treasureCatId in TreasureEnhanceActivity.");
		    }
			attributePlusView.setVisibility(View.VISIBLE);
			
			// Levels below 20 show the next step. The next bonus reads enhancePercents at the
			// current level, so going from level 3 to 4 reads index 3, and the stone cost and
			// success chance also use index 3.
			if (level < 20) {
				enhancedToLevelView.setText(String.format(getString(R.string.treasure_enhance_enhance_to_level), Integer.valueOf(enhanceLevel+1)));
				if (attributePlusString != null)
					attributePlusNextView.setText(String.format(attributePlusString, Integer.valueOf(TreasureData.enhancePercents[enhanceLevel])));
				requiredStoneView.setText(String.format(getString(R.string.treasure_enhance_required_stone), Integer.valueOf(TreasureData.enhanceValues[enhanceLevel])));
			    requiredStoneView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
			                TreasureData.getTreasureIcon24(96), 0);
			    successRatioView.setText(String.format(getString(R.string.treasure_enhance_probability), TreasureData.dropChances[level]));
				// The chance is drawn on the progress bar, whose maximum is set to 100 in
				// onCreate.
				successProgress.setProgress(TreasureData.dropChances[level]);
				
				nextLevelPanel.setVisibility(View.VISIBLE);
				
				getLeftButton().setVisibility(View.VISIBLE);
			}
			else {
				// At level 20 or above there is no next step, so the panel is removed and the
				// enhance button hidden.
				nextLevelPanel.setVisibility(View.GONE);
				getLeftButton().setVisibility(View.INVISIBLE);
			}
		}
		else {
		    currentLevelView.setText(String.format(getString(R.string.treasure_enhance_current_level), 0));
		    attributePlusView.setVisibility(View.INVISIBLE);
			nextLevelPanel.setVisibility(View.GONE);
			getLeftButton().setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, 
        		R.layout.treasure_enhance);
        
        attackView = (TextView)findViewById(R.id.labelAttack);
        defenceView = (TextView)findViewById(R.id.labelDefence);
        speedView = (TextView)findViewById(R.id.labelSpeed);
        fortuneView = (TextView)findViewById(R.id.labelFortune);
        
        currentLevelView = (TextView)findViewById(R.id.labelCurrentLevel);
        attributePlusView = (TextView)findViewById(R.id.labelAttributePlus);
        nextLevelPanel = (LinearLayout)findViewById(R.id.panelNextLevelInfo);
        enhancedToLevelView = (TextView)findViewById(R.id.labelEnhancedToLevel);
        attributePlusNextView = (TextView)findViewById(R.id.labelAttributePlusNextLevel);
        requiredStoneView = (TextView)findViewById(R.id.labelRequiedStone);
        successRatioView = (TextView)findViewById(R.id.labelSuccessRatio);
        
        successProgress = (ProgressBar)findViewById(R.id.progressSuccessRatio);
        successProgress.setMax(100);
        
        Intent intent = this.getIntent();
        // A missing extra leaves -1, which is still passed to onRefresh below.
        treasureId = (int) intent.getIntExtra("treasure_id", -1);
        Logger.error("current treasure id:" + treasureId);

        // All views must be bound before this first onRefresh, since it writes to each of them.
        onRefresh();
    }
}
