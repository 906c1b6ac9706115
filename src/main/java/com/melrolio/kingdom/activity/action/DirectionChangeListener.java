/*
 * Copies the chosen movement radio button into CommandActivity.direction: forward is 3, wait is 2
 * and backward is 1, the codes updateBattleUnit maps back to buttons. Any other id leaves
 * direction unchanged.
 */
package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;

final class DirectionChangeListener implements RadioGroup.OnCheckedChangeListener {
	private CommandActivity activity;

	DirectionChangeListener(CommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.RadioButtonActionForward: {
			this.activity.direction = 3;
			break;
		}
		case R.id.RadioButtonActionWait: {
			this.activity.direction = 2;
			break;
		}
		case R.id.RadioButtonActionBackward: {
			this.activity.direction = 1;
			break;
		}
		}
	}
}
