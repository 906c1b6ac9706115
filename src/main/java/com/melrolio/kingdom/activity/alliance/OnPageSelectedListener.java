/*
 * Callback that receives the number of the chosen page.
 */
package com.melrolio.kingdom.activity.alliance;

public interface OnPageSelectedListener {
	public void onPageSelected(int page);
}
