/*
 * Forwards a click on one city row's button to a CityActionListener as action 1. The row position
 * is fixed when the listener is created.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

final class CitiesActionOneListener implements View.OnClickListener 
{
	CitiesActionOneListener( CityItemView owner, CityActionListener target, int position )
	{
		this.owner = owner;
		this.target = target;
		this.position = position;
	}

	final public void onClick( View view )
	{
		target.onAction( position, 1 );
	}
	
	private final int position;
	
	private CityItemView owner;
	private final CityActionListener target;
}
