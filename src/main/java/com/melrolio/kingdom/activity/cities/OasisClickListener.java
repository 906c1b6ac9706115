/*
 * On click, shows the oasis activity's progress overlay and starts an IntPairCommandTask with
 * command 72. It passes the stats entry's level and population as the two integers, and the
 * activity's callback receives the result.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.model.CityStats;
import com.melrolio.kingdom.task.world.IntPairCommandTask;

final class OasisClickListener implements View.OnClickListener 
{
	OasisClickListener( OasisListActivity target, CityStats cityStats )
	{
		this.activity = target;
		this.cityStats = cityStats;
	}

	@Override
	public void onClick(View v) 
	{
		activity.getProgressOverlay().show();
		
		new IntPairCommandTask(activity.callback, 72)
			.execute( cityStats.level, cityStats.population );
	}
	
	private final CityStats cityStats;
	
	private OasisListActivity activity;
}
