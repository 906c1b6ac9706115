/*
 * Forwards a click to the listener as action 1 for the row index captured at construction, so one
 * listener can serve every row.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private FortifiedItemView owner;

	ActionClickListener(FortifiedItemView CityItemView,
			OasisActionListener listener, int index) {
		this.owner = CityItemView;
		this.listener = listener;
		this.index = index;
	}

	private final OasisActionListener listener;
	private final int index;

	@Override
	public final void onClick(View view) {
		this.listener.onAction(index, 1);
	}
}
