/*
 * Reports a row index with a flag; AllianceListAdapter's row buttons use it.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnToggleListener {
	public void onToggled(int index, boolean flag);
}
