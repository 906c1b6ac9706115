/*
 * On click, shows the activity's progress overlay and starts an IntPairCommandTask with command
 * 72, passing the fortified entry's x and y. The activity's callback receives the result.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.model.FortifiedData;
import com.melrolio.kingdom.task.world.IntPairCommandTask;

final class FortifiedListClickListener implements View.OnClickListener 
{
	FortifiedListClickListener( FortifiedListActivity target, FortifiedData fortifiedData )
	{
		this.activity = target;
		this.fortifiedData = fortifiedData;
	}

	@Override
	public void onClick(View v) 
	{
		activity.getProgressOverlay().show();
		
		new IntPairCommandTask(activity.callback, 72)
			.execute( fortifiedData.x, fortifiedData.y );
	}
	
	private final FortifiedData fortifiedData;
	
	private FortifiedListActivity activity;
	
}
