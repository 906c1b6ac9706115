/*
 * Callback contract for fortified row buttons, passing the row position and the action id.
 */
package com.melrolio.kingdom.activity.cities;

public interface OasisActionListener
{
	void onAction( int position, int actionId );
}
