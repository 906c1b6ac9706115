/*
 * Lets the player choose how many infantry, cavalry, archers and catapults to send and returns the
 * counts to the caller as an activity result. Each unit kind has an input field, a seek bar and a
 * label showing its maximum. For activity types 0 to 3 the maximums come from the current city,
 * and for types 4 to 6 they come from the "*_max_quantity" extras. Dragging a bar writes its value
 * into the input, and syncSeekBars moves the bars to the typed values. The seek bar positions, not
 * the typed text, are what gets returned.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CitiesDispatchActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	EditText infantryInput;
	EditText cavalryInput;
	EditText archerInput;
	EditText catapultInput;

	SeekBar infantrySeekBar;
	SeekBar cavalrySeekBar;
	SeekBar archerSeekBar;
	SeekBar catapultSeekBar;

	private TextView infantryText;
	private TextView cavalryText;
	private TextView archerText;
	private TextView catapultText;

	boolean updating = false;

	/**
	 * Sets each bar's upper bound and label and resets each input to "0". It dereferences all
	 * twelve view fields, so it must run after onCreate has looked them up.
	 */
	private void setMaxValues(int infantry, int cavalry, int archer, int catapult) {

		this.infantrySeekBar.setMax(infantry);
		this.infantryText.setText(String.valueOf(infantry));
		this.infantryInput.setText(String.valueOf(0));

		this.cavalrySeekBar.setMax(cavalry);
		this.cavalryText.setText(String.valueOf(cavalry));
		this.cavalryInput.setText(String.valueOf(0));

		this.archerSeekBar.setMax(archer);
		this.archerText.setText(String.valueOf(archer));
		this.archerInput.setText(String.valueOf(0));

		this.catapultSeekBar.setMax(catapult);
		this.catapultText.setText(String.valueOf(catapult));
		this.catapultInput.setText(String.valueOf(0));
	}

	// Moves the seek bars to the quantities typed into the inputs.
	static void syncSeekBars(CitiesDispatchActivity activity) {
		// An empty or unparsable input counts as 0, and setProgress clamps to the bar's range, so
		// typing 500 against a maximum of 120 leaves the bar at 120 while the field still shows
		// 500.
		activity.infantrySeekBar.setProgress(TextHelper.parseInt(activity.infantryInput.getText().toString(), 0));
		activity.cavalrySeekBar.setProgress(TextHelper.parseInt(activity.cavalryInput.getText().toString(), 0));
		activity.archerSeekBar.setProgress(TextHelper.parseInt(activity.archerInput.getText().toString(), 0));
		activity.catapultSeekBar.setProgress(TextHelper.parseInt(activity.catapultInput.getText().toString(), 0));
	}

	@Override
	public final void onLeftClick() {

		// Quantities are read from the bars, so a typed value above the maximum is sent clamped,
		// as in the 500 versus 120 case of syncSeekBars.
		int infantryQuantity = this.infantrySeekBar.getProgress();
		int cavalryQuantity = this.cavalrySeekBar.getProgress();
		int archerQuantity = this.archerSeekBar.getProgress();
		int catapultQuantity = this.catapultSeekBar.getProgress();

		// At least one kind must be nonzero; otherwise the player sees an error and the screen
		// stays open.
		if (infantryQuantity > 0 || cavalryQuantity > 0 || archerQuantity > 0
				|| catapultQuantity > 0) {

			// These keys must match the ones CitiesListActivity reads when handling request code
			// 5002.
			Intent data = new Intent();
			data.putExtra("infantry_quantity", infantryQuantity);
			data.putExtra("cavalry_quantity", cavalryQuantity);
			data.putExtra("archer_quantity", archerQuantity);
			data.putExtra("catapult_quantity", catapultQuantity);

			setResult(RESULT_OK, data);
			finish();
		} else {
			showMessage(getString(R.string.alliance_mine_activity_reinforce_error));
		}
	}

	@Override
	public final void onRightClick() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {

		// Each max button sets both the bar and the text, because a programmatic setProgress
		// arrives with fromUser false and so would not update the input by itself.
		case R.id.button_infantry_max:
			this.infantrySeekBar.setProgress(this.infantrySeekBar.getMax());
			this.infantryInput.setText(String.valueOf(this.infantrySeekBar
					.getMax()));
			break;

		case R.id.button_cavalry_max:
			this.cavalrySeekBar.setProgress(this.cavalrySeekBar.getMax());
			this.cavalryInput.setText(String.valueOf(this.cavalrySeekBar
					.getMax()));
			break;

		case R.id.button_archer_max:
			this.archerSeekBar.setProgress(this.archerSeekBar.getMax());
			this.archerInput.setText(String.valueOf(this.archerSeekBar.getMax()));
			break;
			
		case R.id.button_catapult_max:
			this.catapultSeekBar.setProgress(this.catapultSeekBar.getMax());
			this.catapultInput.setText(String.valueOf(this.catapultSeekBar.getMax()));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.dispatch);

		Intent data = getIntent();
		// A missing "activity_type" extra yields -1. That value gets the plain dispatch title, and
		// since the second switch has no case for it, no maximums are set.
		int type = data.getIntExtra("activity_type", -1);
		
		findViewById(R.id.button_infantry_max).setOnClickListener(this);
		findViewById(R.id.button_cavalry_max).setOnClickListener(this);
		findViewById(R.id.button_archer_max).setOnClickListener(this);
		findViewById(R.id.button_catapult_max).setOnClickListener(this);

		infantryInput = (EditText) findViewById(R.id.edittext_infantry_quantity);
		infantryInput.addTextChangedListener(this.textWatcher);

		cavalryInput = (EditText) findViewById(R.id.edittext_cavalry_quantity);
		cavalryInput.addTextChangedListener(this.textWatcher);

		archerInput = (EditText) findViewById(R.id.edittext_archer_quantity);
		archerInput.addTextChangedListener(this.textWatcher);
		
		catapultInput = (EditText) findViewById(R.id.edittext_catapult_quantity);
		catapultInput.addTextChangedListener(this.textWatcher);

		infantrySeekBar = (SeekBar) findViewById(R.id.seekbar_infantry_quantity);
		infantryText = (TextView) findViewById(R.id.textview_infantry);
		infantrySeekBar.setOnSeekBarChangeListener(this);

		cavalrySeekBar = (SeekBar) findViewById(R.id.seekbar_cavalry_quantity);
		cavalryText = (TextView) findViewById(R.id.textview_cavalry);
		cavalrySeekBar.setOnSeekBarChangeListener(this);

		archerSeekBar = (SeekBar) findViewById(R.id.seekbar_archer_quantity);
		archerText = (TextView) findViewById(R.id.textview_archer);
		archerSeekBar.setOnSeekBarChangeListener(this);
		
		catapultSeekBar = (SeekBar) findViewById(R.id.seekbar_catapult_quantity);
		catapultText = (TextView) findViewById(R.id.textview_catapult);
		catapultSeekBar.setOnSeekBarChangeListener(this);

		switch(type) {
	    	case 0:
	    		this.setTitleText(getString(R.string.dispatch));
	    		break;
	    	case 1:
	    		this.setTitleText(getString(R.string.dispatch_activity_hunt));
	    		break;
	    	case 2:
	    		this.setTitleText(getString(R.string.dispatch_activity_occupy));
	    		break;
	    	case 3:
	    		this.setTitleText(getString(R.string.dispatch_activity_attack));
	    		break;
	    	case 4:
	    		this.setTitleText(getString(R.string.dispatch_activity_attack_mine));
	    		break;
	    	case 5:
	    		this.setTitleText(getString(R.string.dispatch_activity_reinforce_mine));
	    		break;
	    	case 6:
	    		this.setTitleText(getString(R.string.dispatch_activity_recall));
	    		break;
	    	default:
	    		this.setTitleText(getString(R.string.dispatch));
	    		break;
    	}
		
		// For types 0 to 3 the city fields barracks, stable, armory and market serve as the
		// infantry, cavalry, archer and catapult limits. For types 4 to 6 a missing extra gives a
		// limit of 0, which leaves that kind unselectable.
		switch (type) {

		case 0:
		case 1:
		case 2:
		case 3:
			setMaxValues(GameState.getCurrentCity().barracks, GameState
					.getCurrentCity().stable, GameState.getCurrentCity().armory,
					GameState.getCurrentCity().market);
			break;

		case 4:
		case 5:
		case 6:
			setMaxValues(getIntent().getIntExtra("infantry_max_quantity", 0),
					getIntent().getIntExtra("cavalry_max_quantity", 0),
					getIntent().getIntExtra("archer_max_quantity", 0),
					getIntent().getIntExtra("catapult_max_quantity", 0));
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Only user drags are mirrored into the inputs. Calls to setProgress from code, as in
		// syncSeekBars and the max buttons, arrive with fromUser false and leave the text
		// untouched.
		if (fromUser) {
			switch (seekBar.getId()) {

			case R.id.seekbar_infantry_quantity:
				this.infantryInput.setText("" + progress);
				break;

			case R.id.seekbar_cavalry_quantity:
				this.cavalryInput.setText("" + progress);
				break;

			case R.id.seekbar_archer_quantity:
				this.archerInput.setText("" + progress);
				break;
				
			case R.id.seekbar_catapult_quantity:
				this.catapultInput.setText("" + progress);
				break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Field initialisers run during construction, so the watcher exists before onCreate registers
	 * it on the four inputs.
	 */
	private TextWatcher textWatcher = new DispatchSearchWatcher(this);
}
