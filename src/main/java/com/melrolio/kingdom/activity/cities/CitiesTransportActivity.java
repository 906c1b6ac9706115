/*
 * Lets the player split a carrying capacity among wood, stone, iron and food and returns the four
 * amounts as an activity result. Capacity is the current city's taxRate times 160. Each resource's
 * bar is capped by a different city field: troops, workers, gold and tax. updateSummary recomputes
 * the remaining capacity after every bar change or max-button click, and enables the confirm
 * button only while some capacity is left.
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

public class CitiesTransportActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Result keys shared with CitiesListActivity, which reads them when its request code 5001
	 * returns.
	 */
	public static String woodExtra = "wood";
	public static String stoneExtra = "stone";
	public static String ironExtra = "iron";
	public static String cropExtra = "crop";

	EditText woodInput;
	EditText stoneInput;
	EditText ironInput;
	EditText foodInput;

	SeekBar woodSeekBar;
	SeekBar stoneSeekBar;
	SeekBar ironSeekBar;
	SeekBar foodSeekBar;

	/**
	 * True between the start and the end of a touch on any of the bars.
	 */
	boolean tracking = false;

	private int troopCount;
	private int totalCapacity;
	private TextView summaryText;

	// Moves the seek bars to the quantities typed into the inputs and recomputes the summary.
	static void syncSeekBars(CitiesTransportActivity activity) {
		// An empty or unparsable field counts as 0, and a value above the bar's maximum is clamped
		// by setProgress, so the summary uses the clamped amount.
		activity.woodSeekBar.setProgress(TextHelper.parseInt(activity.woodInput.getText().toString(), 0));
		activity.stoneSeekBar.setProgress(TextHelper.parseInt(activity.stoneInput.getText().toString(), 0));
		activity.ironSeekBar.setProgress(TextHelper.parseInt(activity.ironInput.getText().toString(), 0));
		activity.foodSeekBar.setProgress(TextHelper.parseInt(activity.foodInput.getText().toString(), 0));
		activity.updateSummary();
	}

	private void updateSummary() {

		int wood = this.woodSeekBar.getProgress();
		int stone = this.stoneSeekBar.getProgress();
		int iron = this.ironSeekBar.getProgress();
		int food = this.foodSeekBar.getProgress();
		// Example: taxRate 5 gives capacity 800. Bars at 300, 200, 100 and 150 leave 50, shown in
		// black with confirm active. Food at 250 instead leaves -50, which turns the text dark red
		// and confirm inactive.
		int remain = this.totalCapacity - wood - stone - iron - food;

		this.summaryText.setText(String.format(
				getString(R.string.cities_activity_transport_summary),
				new Object[] { troopCount, totalCapacity, remain }));

		// The test is strict, so using the capacity exactly (remain 0) also disables confirm.
		if (remain > 0) {
			summaryText.setTextColor(getResources().getColor(R.color.black));
			getLeftButton().setActive(true);
		} else {
			summaryText.setTextColor(getResources().getColor(R.color.darkred));
			getLeftButton().setActive(false);
		}
	}

	@Override
	public final void onLeftClick() {
		// Amounts come from the bar positions, which are clamped to each bar's maximum, not from
		// the typed text.
		Intent data = new Intent();
		data.putExtra(woodExtra, woodSeekBar.getProgress());
		data.putExtra(stoneExtra, stoneSeekBar.getProgress());
		data.putExtra(ironExtra, ironSeekBar.getProgress());
		data.putExtra(cropExtra, foodSeekBar.getProgress());

		setResult(RESULT_OK, data);
		finish();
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

		case R.id.button_wood_max:
			// Sets both the bar and the text, since a programmatic setProgress reports fromUser
			// false and would not update the input.
			this.woodSeekBar.setProgress(this.woodSeekBar.getMax());
			this.woodInput.setText(String.valueOf(this.woodSeekBar.getMax()));
			break;

		case R.id.button_stone_max:
			this.stoneSeekBar.setProgress(this.stoneSeekBar.getMax());
			this.stoneInput.setText(String.valueOf(this.stoneSeekBar.getMax()));
			break;

		case R.id.button_iron_max:
			this.ironSeekBar.setProgress(this.ironSeekBar.getMax());
			this.ironInput.setText(String.valueOf(this.ironSeekBar.getMax()));
			break;

		case R.id.button_food_max:
			this.foodSeekBar.setProgress(this.foodSeekBar.getMax());
			this.foodInput.setText(String.valueOf(this.foodSeekBar.getMax()));
			break;
		}
		
		// Runs after every click this listener receives, including clicks that only the superclass
		// handles.
		this.updateSummary();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.transport);

		this.setTitleRes(R.string.transport);
		
		findViewById(R.id.button_wood_max).setOnClickListener(this);
		findViewById(R.id.button_stone_max).setOnClickListener(this);
		findViewById(R.id.button_iron_max).setOnClickListener(this);
		findViewById(R.id.button_food_max).setOnClickListener(this);

		// updateSummary reads troopCount and totalCapacity, so both must be set before its first
		// call at the end of onCreate.
		troopCount = GameState.getCurrentCity().taxRate;
		totalCapacity = troopCount * 160;

		woodInput = (EditText) findViewById(R.id.edittext_wood_quantity);
		woodInput.addTextChangedListener(this.textWatcher);

		stoneInput = (EditText) findViewById(R.id.edittext_stone_quantity);
		stoneInput.addTextChangedListener(this.textWatcher);

		ironInput = (EditText) findViewById(R.id.edittext_iron_quantity);
		ironInput.addTextChangedListener(this.textWatcher);

		foodInput = (EditText) findViewById(R.id.edittext_food_quantity);
		foodInput.addTextChangedListener(this.textWatcher);

		woodSeekBar = (SeekBar) findViewById(R.id.seekbar_wood_quantity);
		// Each maximum label shows the same city value the bar is capped at.
		woodSeekBar.setMax(GameState.getCurrentCity().troops);
		((TextView) findViewById(R.id.textview_wood))
				.setText("" + GameState.getCurrentCity().troops);
		woodSeekBar.setOnSeekBarChangeListener(this);

		stoneSeekBar = (SeekBar) findViewById(R.id.seekbar_stone_quantity);
		stoneSeekBar.setMax(GameState.getCurrentCity().workers);
		((TextView) findViewById(R.id.textview_stone))
				.setText("" + GameState.getCurrentCity().workers);
		stoneSeekBar.setOnSeekBarChangeListener(this);

		ironSeekBar = (SeekBar) findViewById(R.id.seekbar_iron_quantity);
		ironSeekBar.setMax(GameState.getCurrentCity().gold);
		((TextView) findViewById(R.id.textview_iron))
				.setText("" + GameState.getCurrentCity().gold);
		ironSeekBar.setOnSeekBarChangeListener(this);

		foodSeekBar = (SeekBar) findViewById(R.id.seekbar_food_quantity);
		foodSeekBar.setMax(GameState.getCurrentCity().tax);
		((TextView) findViewById(R.id.textview_food))
				.setText("" + GameState.getCurrentCity().tax);
		foodSeekBar.setOnSeekBarChangeListener(this);

		this.summaryText = (TextView) this.findViewById(R.id.textview_summary);

		// Called last because it needs all four bars and summaryText. It also sets the initial
		// button state, so with zero capacity confirm starts disabled.
		updateSummary();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if (fromUser) {
			switch (seekBar.getId()) {
			case R.id.seekbar_wood_quantity:
				this.woodInput.setText(String.valueOf(progress));
				break;

			case R.id.seekbar_stone_quantity:
				this.stoneInput.setText(String.valueOf(progress));
				break;

			case R.id.seekbar_iron_quantity:
				this.ironInput.setText(String.valueOf(progress));
				break;

			case R.id.seekbar_food_quantity:
				this.foodInput.setText(String.valueOf(progress));
				break;
			}

			// Recomputed here on user drags; typed input reaches the bars through the watcher,
			// which bypasses this branch and recomputes in syncSeekBars.
			this.updateSummary();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		this.tracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		this.tracking = false;
	}

	/**
	 * Created during construction, so it exists before onCreate adds it to the inputs.
	 */
	private TextWatcher textWatcher = new TransportSearchWatcher(this);
}
