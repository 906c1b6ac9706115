/*
 * Forwards a tap on a row to the activity's showTreasure. The row's tag must be a Treasure, which
 * is what TreasureCursorAdapter.bindView sets.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.provider.Treasure;

final class BuyResourceItemClickListener implements AdapterView.OnItemClickListener {
	private AllianceBuyResourceActivity activity;

	BuyResourceItemClickListener(AllianceBuyResourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.showTreasure((Treasure) view.getTag());
	}
}
