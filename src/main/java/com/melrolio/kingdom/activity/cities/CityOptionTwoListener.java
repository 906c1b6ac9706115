/*
 * Reports a click on an OasisItemView row button to a TroopActionListener as action 2. The row
 * position is fixed at construction.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

final class CityOptionTwoListener implements View.OnClickListener 
{
	CityOptionTwoListener( OasisItemView owner, TroopActionListener target, int position )
	{
		this.owner = owner;
		this.listener = target;
		this.position = position;
	}

	final public void onClick( View view )
	{
		listener.onAction( position, 2);
	}
	
	private final int position;
	
	private OasisItemView owner;
	private final TroopActionListener listener;
}
