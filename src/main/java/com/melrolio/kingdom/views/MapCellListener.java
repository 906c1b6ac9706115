/*
 * Notified with the spot information of a selected map cell.
 */
package com.melrolio.kingdom.views;

import com.melrolio.kingdom.activity.map.SpotInfo;

public interface MapCellListener {
	void onCellSelected(SpotInfo spotInfo);
}
