/*
 * Reports a click on a FortifiedItemView row button to an OasisActionListener as action 2. The row
 * position is fixed at construction.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

final class OasisActionTwoListener implements View.OnClickListener 
{
	OasisActionTwoListener( FortifiedItemView owner, OasisActionListener target, int position )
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
	
	private FortifiedItemView owner;
	private final OasisActionListener target;
}
