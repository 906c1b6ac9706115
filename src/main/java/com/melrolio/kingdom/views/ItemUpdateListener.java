/*
 * Callbacks for refreshing an item's name, timing and state, and for selecting an item by index.
 */
package com.melrolio.kingdom.views;

import android.widget.TextView;

public interface ItemUpdateListener {
	void onItemUpdated(int itemIcon, TextView itemName, long restTime, int state, long totalTime);

	void onItemSelected(int itemIndex);
}
