/*
 * Forwards a click on one city row's button to a CityActionListener as action 2. The row position
 * is fixed when the listener is created.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

final class CitiesActionTwoListener implements View.OnClickListener 
{
	CitiesActionTwoListener( CityItemView owner, CityActionListener target, int position )
	{
		this.owner = owner;
		this.target = target;
		this.position = position;
	}

	final public void onClick( View view )
	{
		target.onAction( position, 2 );
	}
	
	private final int position;
	
	private CityItemView owner;
	private final CityActionListener target;
}
