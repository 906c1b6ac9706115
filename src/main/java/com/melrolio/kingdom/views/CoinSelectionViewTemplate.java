/*
 * Scrollable selection screen built on ActivityTemplate, with a radio group that a subclass fills
 * through addCoinOption, a total-coins line and a hint line. The subclass records the choice with
 * setSelectedCoin. The left button returns that choice as the int extra selectedcoinpay with
 * RESULT_OK, and the right button returns RESULT_CANCELED. The setters look views up by id, so
 * they must be called after onCreate.
 */
package com.melrolio.kingdom.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;

public class CoinSelectionViewTemplate extends ActivityTemplate implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup coinGroup;
	private int totalCoins = -1;
	/**
	 * The group's change callback does nothing here, so this stays -1 until setSelectedCoin is
	 * called, and pressing OK without a choice returns -1.
	 */
	private int selectedCoin = -1;
	protected Intent resultIntent = new Intent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.coinselection);

		coinGroup = (RadioGroup) findViewById(R.id.CoinSelectGroup);
		coinGroup.setOnCheckedChangeListener(this);

	}

	@Override
	public void onLeftClick() {
		resultIntent.putExtra("selectedcoinpay", selectedCoin);
		setResult(RESULT_OK, resultIntent);
		finish();

	}

	public final void setTotalCoins(int coins) {
		totalCoins = coins;
		TextView totalText = (TextView) findViewById(R.id.textview_total_coin);
		// A count above one uses the plural string and 0 or 1 uses the singular; 0 also makes the
		// OK button inactive. A negative count, such as the default -1, is only logged and leaves
		// the text unchanged.
		if (totalCoins > 1) {
			totalText.setText(String.format(getString(R.string.you_have)
					+ " %1$d " + getString(R.string.coins_selection_conis),
					totalCoins));
		} else if (totalCoins == 0 || totalCoins == 1) {

			totalText.setText(String.format(getString(R.string.you_have)
					+ " %1$d " + getString(R.string.coin), totalCoins));

			if (totalCoins == 0) {
				getLeftButton().setActive(false);
			}
		} else {
			Logger.logInfo("Kingdom", "Dana, there are some thing worry at coin");
		}
	}

	public final void setHintText(String hint) {
		TextView hintView = (TextView) findViewById(R.id.textview_coinselection_hint);
		hintView.setText(hint);
	}

	public final void setHintWithIcon(String hint, int resId) {
		TextView hintView = (TextView) findViewById(R.id.textview_coinselection_hint);
		hintView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		hintView.setText(hint);
	}

	public final int addCoinOption(String coinText, int id) {
		RadioButton newButton = new RadioButton(this);
		newButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		newButton.setText(coinText);
		// The caller's id becomes the button id and is returned, so ids should be distinct for the
		// group to tell the options apart.
		newButton.setId(id);
		// FIXME: 60 is a magic number.
		newButton.setPadding(60, 0, 0, 10);
		newButton.setTextAppearance(this, R.style.text_h2);

		coinGroup.addView(newButton);
		return newButton.getId();
	}

	@Override
	public final void onRightClick() {
		setResult(RESULT_CANCELED);
		finish();
	}

	public final void setSelectedCoin(int coin) {
		selectedCoin = coin;
	}

	public final int getSelectedCoin() {
		return selectedCoin;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}

}
