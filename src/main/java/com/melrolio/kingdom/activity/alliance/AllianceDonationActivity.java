/*
 * Lets the player pick how much of six resources to donate to the alliance and sends that choice
 * off as one task. onCreate caps each seek bar at what the current city or the city list holds and
 * shows that amount in a label. It also sets each input field to 0 after attaching the shared text
 * watcher. Dragging a bar writes its value into the matching field, and updateSeekBars goes the
 * other way, moving every bar to its field's parsed value. onLeftClick reads the six bar positions
 * and blocks the send when the alliance store is full or every amount is zero. Otherwise it starts
 * a DonateTask that reports to the callback built in the constructor.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.DonateTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * This activity provides the UI of donation. User can choose resource types and
 * quantities. Each type has a seek bar, manual input box, and corresponding
 * possible maximum amount. The amount can be selected either by the seek bar,
 * or manually by user. After user's amounts are changed, the seek bar and the
 * input text field synchronize their value.
 */
public class AllianceDonationActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private TextView woodLabel;
	private TextView stoneLabel;
	private TextView ironLabel;
	private TextView foodLabel;
	private TextView moneyLabel;
	private TextView coinsLabel;

	SeekBar woodSeek;
	SeekBar stoneSeek;
	SeekBar ironSeek;
	SeekBar foodSeek;
	SeekBar moneySeek;
	SeekBar coinsSeek;
	EditText woodInput;
	EditText stoneInput;
	EditText ironInput;
	EditText foodInput;
	EditText moneyInput;
	EditText coinsInput;

	boolean submitting = false;

	/**
	 * Callback handed to each DonateTask; it is built once in the constructor, with this activity
	 * passed three times, so it exists before onCreate runs.
	 */
	private ActionCallback donationTask;

	/**
	 * One watcher is shared by all six input fields; onCreate attaches it before setting the
	 * fields to 0, so it also sees those initial values.
	 */
	private TextWatcher textWatcher;

	public AllianceDonationActivity() {
		donationTask = new AllianceDonationCallback(this, this, this);
		textWatcher = new DonationTextWatcher(this);
	}

	// Moves each seek bar to the amount typed in its input field.
	static void updateSeekBars(AllianceDonationActivity activity) {
		// setProgress clamps to the bar's max, so a typed 500 against a max of 300 puts the bar at
		// 300 while the field still reads 500; the bar value is what onLeftClick sends. These
		// calls are not from the user, so onProgressChanged ignores them and the fields are not
		// rewritten.
		activity.woodSeek.setProgress(TextHelper.parseInt(activity.woodInput.getEditableText().toString(), 0));
		activity.stoneSeek.setProgress(TextHelper.parseInt(activity.stoneInput.getEditableText().toString(), 0));
		activity.ironSeek.setProgress(TextHelper.parseInt(activity.ironInput.getEditableText().toString(), 0));
		activity.foodSeek.setProgress(TextHelper.parseInt(activity.foodInput.getEditableText().toString(), 0));
		activity.moneySeek.setProgress(TextHelper.parseInt(activity.moneyInput.getEditableText().toString(), 0));
		activity.coinsSeek.setProgress(TextHelper.parseInt(activity.coinsInput.getEditableText().toString(), 0));
	}

	@Override 
	public final void onLeftClick() {
		// Amounts are read from the seek bars, not the text fields, so each is already between 0
		// and that bar's max.
		int woodRes = woodSeek.getProgress();
		int stoneRes = stoneSeek.getProgress();
		int ironRes = ironSeek.getProgress();
		int foodRes = foodSeek.getProgress();
		int silverRes = moneySeek.getProgress();
		int subsidyRes = coinsSeek.getProgress();

		// Deal with warehouse full
		if (AllianceActivity.currentAlliance != null) {
			// A capacity of 0 skips the check. Otherwise any one of stone, wood, food or iron at
			// or above it stops the donation, e.g. capacity 5000 with food at 5000; money and
			// coins are not compared.
			int vault = AllianceActivity.currentAlliance.capacity;
			if (vault != 0
					&& (AllianceActivity.currentAlliance.stone >= vault
							|| AllianceActivity.currentAlliance.wood >= vault
							|| AllianceActivity.currentAlliance.food >= vault || AllianceActivity.currentAlliance.iron >= vault)) {
				// The full-warehouse dialog ends the flow; nothing is sent in this click.
				showDialog2(
						getString(R.string.alliance_donation_activity_warhourse_full),
						new DonationFinishClickListener(this));
				return;
			}
		}

		// When all six amounts are zero or below, only a message is shown and nothing is sent.
		if (woodRes <= 0 && stoneRes <= 0 && ironRes <= 0 && foodRes <= 0
				&& silverRes <= 0 && subsidyRes <= 0) {
			showMessage(getString(R.string.donation_quantity_at_least_one));
		} else {
			getProgressOverlay().show();
			// The task receives the amounts in this fixed order: wood, stone, iron, food, money,
			// coins.
			Integer args[] = new Integer[] { woodRes, stoneRes, ironRes,
					foodRes, silverRes, subsidyRes };
			new DonateTask(donationTask).execute(args);
		}
	}

	@Override
	public final void onRightClick() {
		// Cancel reports RESULT_CANCELED to the caller and closes without sending anything.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be in place before the findViewById calls below, which return null until
		// it is set.
		super.setContentInScroll(savedInstanceState, R.layout.alliance_donation);

		// Set title
		setTitleText(getString(R.string.alliance_donation_activity_title));

		woodSeek = (SeekBar) this.findViewById(R.id.seekWoodQuantity);
		// Wood, stone, iron and food caps come from the current city; the money and coins caps
		// further down come from GameState.getCityList() instead.
		woodSeek.setMax(GameState.getCurrentCity().wood);
		woodSeek.setOnSeekBarChangeListener(this);
		woodLabel = (TextView) findViewById(R.id.labelWoodQuantity);
		woodLabel.setText(String.valueOf(GameState.getCurrentCity().wood));

		stoneSeek = (SeekBar) this.findViewById(R.id.seekStoneQuantity);
		stoneSeek.setMax(GameState.getCurrentCity().stone);
		stoneSeek.setOnSeekBarChangeListener(this);
		stoneLabel = (TextView) findViewById(R.id.labelStoneQuantity);
		stoneLabel.setText(String.valueOf(GameState.getCurrentCity().stone));

		ironSeek = (SeekBar) this.findViewById(R.id.seekIronQuantity);
		ironSeek.setMax(GameState.getCurrentCity().iron);
		ironSeek.setOnSeekBarChangeListener(this);
		ironLabel = (TextView) findViewById(R.id.labelIronQuantity);
		ironLabel.setText(String.valueOf(GameState.getCurrentCity().iron));

		foodSeek = (SeekBar) this.findViewById(R.id.seekFoodQuantity);
		foodSeek.setMax(GameState.getCurrentCity().food);
		foodSeek.setOnSeekBarChangeListener(this);
		foodLabel = (TextView) findViewById(R.id.labelFoodQuantity);
		foodLabel.setText(String.valueOf(GameState.getCurrentCity().food));

		moneySeek = (SeekBar) this.findViewById(R.id.seekMoneyQuantity);
		// gold is cast to int for setMax, and the label below uses the same cast so the shown
		// amount matches the bar's cap.
		moneySeek.setMax((int) GameState.getCityList().gold);
		moneySeek.setOnSeekBarChangeListener(this);
		moneyLabel = (TextView) findViewById(R.id.labelMoneyQuantity);
		moneyLabel.setText(String.valueOf((int) GameState.getCityList().gold));

		coinsSeek = (SeekBar) this.findViewById(R.id.seekCoinsQuantity);
		coinsSeek.setMax(GameState.getCityList().coins);
		coinsSeek.setOnSeekBarChangeListener(this);
		coinsLabel = (TextView) findViewById(R.id.labelCoinsQuantity);
		coinsLabel.setText(String.valueOf(GameState.getCityList().coins));

		woodInput = (EditText) findViewById(R.id.fieldWoodQuantity);
		woodInput.addTextChangedListener(textWatcher);
		stoneInput = (EditText) findViewById(R.id.fieldStoneQuantity);
		stoneInput.addTextChangedListener(textWatcher);
		ironInput = (EditText) findViewById(R.id.fieldIronQuantity);
		ironInput.addTextChangedListener(textWatcher);
		foodInput = (EditText) findViewById(R.id.fieldFoodQuantity);
		foodInput.addTextChangedListener(textWatcher);
		moneyInput = (EditText) findViewById(R.id.fieldMoneyQuantity);
		moneyInput.addTextChangedListener(textWatcher);
		coinsInput = (EditText) findViewById(R.id.fieldCoinsQuantity);
		coinsInput.addTextChangedListener(textWatcher);

		// These are set after the watcher is attached, so the watcher runs for each initial 0.
		woodInput.setText("0");
		stoneInput.setText("0");
		ironInput.setText("0");
		foodInput.setText("0");
		moneyInput.setText("0");
		coinsInput.setText("0");

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags are mirrored into the fields; a programmatic setProgress from
		// updateSeekBars arrives with fromUser false, which stops a field change from bouncing
		// back into the field.
		if (fromUser) {
			switch (seekBar.getId()) {
			case R.id.seekWoodQuantity:
				woodInput.setText(String.valueOf(progress));
				break;
			case R.id.seekStoneQuantity:
				stoneInput.setText(String.valueOf(progress));
				break;
			case R.id.seekIronQuantity:
				ironInput.setText(String.valueOf(progress));
				break;
			case R.id.seekFoodQuantity:
				foodInput.setText(String.valueOf(progress));
				break;
			case R.id.seekMoneyQuantity:
				moneyInput.setText(String.valueOf(progress));
				break;
			case R.id.seekCoinsQuantity:
				coinsInput.setText(String.valueOf(progress));
				break;
			}
		}
	}

	/**
	 * Required by the listener interface; nothing happens when a drag starts or ends.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
