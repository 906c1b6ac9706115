/*
 * Copies the chosen target radio button into CommandActivity.target: soldier is 0, horse 1, archer
 * 2 and catapult 3. The send button returns this value as the "target" extra, and any other id
 * leaves target unchanged.
 */
package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;

final class TargetChangeListener implements RadioGroup.OnCheckedChangeListener {
	private CommandActivity activity;

	TargetChangeListener(CommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.RadioButtonTargetSolider: {
			this.activity.target = 0;
			break;
		}
		case R.id.RadioButtonTargetHorse: {
			this.activity.target = 1;
			break;
		}
		case R.id.RadioButtonTargetArcher: {
			this.activity.target = 2;
			break;
		}
		case R.id.RadioButtonTargetCatapult: {
			this.activity.target = 3;
			break;
		}
		}
	}
}
