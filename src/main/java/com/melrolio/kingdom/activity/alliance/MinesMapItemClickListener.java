/*
 * Opens MinesDetailActivity for a selected mine, passing its index as the "mine_index" extra and
 * starting it for a result with request code 0, after logging the index.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;

import com.melrolio.kingdom.logging.Logger;

final class MinesMapItemClickListener implements OnPageSelectedListener {

	private MinesMapActivity activity;

	MinesMapItemClickListener(MinesMapActivity a) {
		activity = a;
	}

	@Override
	public final void onPageSelected(int index) {
		Logger.logInfo("mine", "alliance mines on touch:" + index);
		Intent intent = new Intent(activity.context,
				MinesDetailActivity.class);
		intent.putExtra("mine_index", index);
		activity.startActivityForResult(intent, 0);
	}

}
