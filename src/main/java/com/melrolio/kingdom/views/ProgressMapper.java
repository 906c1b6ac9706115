/*
 * Converts between real values and seek bar positions, and hears value changes.
 */
package com.melrolio.kingdom.views;

public interface ProgressMapper {
	public void onValueChanged(int progress);

	public int mapValue(int realValue);

	public int unmapValue(int progress);
}
