/*
 * Callback contract for oasis row buttons, passing the row position and the action id.
 */
package com.melrolio.kingdom.activity.cities;

public interface TroopActionListener
{
	void onAction( int position, int actionId );
}
