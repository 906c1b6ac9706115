/*
 * Lets the player spend coins to extend production for one resource type. Three coin options, for
 * 1, 5 and 20 coins, are registered with fixed radio ids. onCheckedChanged maps the checked id
 * back to its coin count. The left button, once a count is chosen, shows the overlay and runs
 * AyPairTask with the resource type and the coin count, and the result goes to a
 * ProductionEnhanceMessageHandler. The type comes from the "structuretype" extra, and 0 to 3
 * choose the hint text and icon.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.AyPairTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class ProductionEnhanceActivity extends CoinSelectionViewTemplate
		implements RadioGroup.OnCheckedChangeListener {

	private int structureType = -1;

	private ActionCallback enhanceTask = new ProductionEnhanceMessageHandler(
			this, this, this);

	@Override
	public final void onLeftClick() {

		// -1 means no option is selected, so the click does nothing.
		if (getSelectedCoin() != -1) {
			getProgressOverlay().show();
			AyPairTask bus = new AyPairTask(enhanceTask);
			bus.execute(structureType, getSelectedCoin());
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// These ids must match the ones passed to addCoinOption in onCreate; any other id clears
		// the selection to -1.
		switch (checkedId) {
		case 16711681:
			setSelectedCoin(1);
			break;
		case 16711685:
			setSelectedCoin(5);
			break;
		case 16711712:
			setSelectedCoin(20);
			break;
		default:
			setSelectedCoin(-1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleRes(R.string.production_enhance);
		// The coin balance is read from the city list, not from the current city.
		setTotalCoins(GameState.getCityList().coins);
		addCoinOption(getString(R.string.one_coin_for_24_hours),
				16711681);
		addCoinOption(getString(R.string.five_coins_for_7_days),
				16711685);
		addCoinOption(getString(R.string.twenty_coins_for_30_days),
				16711712);

		Intent intent = getIntent();
		// A type outside 0 to 3 leaves the hint unset.
		structureType = intent.getIntExtra("structuretype", -1);
		switch (structureType) {
		case 0:
			setHintWithIcon(getString(R.string.production_enhance_lumberfactory)
					+ " " + getString(R.string.production_enhance_hint),
					R.drawable.wood24);
			break;
		case 1:
			setHintWithIcon(getString(R.string.production_enhance_stonemill)
					+ " " + getString(R.string.production_enhance_hint),
					R.drawable.stone24);
			break;
		case 2:
			setHintWithIcon(getString(R.string.production_enhance_ironmine)
					+ " " + getString(R.string.production_enhance_hint),
					R.drawable.iron24);
			break;
		case 3:
			setHintWithIcon(getString(R.string.production_enhance_cropland)
					+ " " + getString(R.string.production_enhance_hint),
					R.drawable.food24);
			break;
		}

	}
}
