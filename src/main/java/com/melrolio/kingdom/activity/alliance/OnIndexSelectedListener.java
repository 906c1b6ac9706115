/*
 * Callback that receives the index of a selected entry.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnIndexSelectedListener {
	public void onIndexSelected(int idx);
}
