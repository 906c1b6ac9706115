/*
 * Slider mapping for the resource purchase screen. Positions round up to multiples of 20000, so
 * 20001 becomes 40000. The coins needed are the value divided by the selected treasure's price,
 * rounded up.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.views.ProgressMapper;

final class LargeStepSliderCallback implements ProgressMapper {
	private AllianceBuyResourceActivity activity;

	LargeStepSliderCallback(AllianceBuyResourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int mapValue(int value) {
		return value;
	}

	@Override
	public final int unmapValue(int position) {
		return (int) (Math.ceil(position / 20000.0) * 20000.0);
	}

	@Override
	public final void onValueChanged(int value) {
		activity.needCoinView.setText(String.valueOf((int) Math.ceil(value / (double) activity.selectedTreasure.price)));
	}
}
