/*
 * Slider mapping that works like the large-step one but in steps of 2000. Positions round up, so
 * 2500 becomes 4000, and the coin count shown is the value divided by the selected treasure's
 * price, rounded up.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.views.ProgressMapper;

final class SmallStepSliderCallback implements ProgressMapper {
	private AllianceBuyResourceActivity activity;

	SmallStepSliderCallback(AllianceBuyResourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int mapValue(int value) {
		return value;
	}

	@Override
	public final int unmapValue(int position) {
		return (int) (Math.ceil(position / 2000.0) * 2000.0);
	}

	@Override
	public final void onValueChanged(int value) {
		activity.needCoinView.setText(String.valueOf((int) Math.ceil(value / (double) activity.selectedTreasure.price)));
	}
}
