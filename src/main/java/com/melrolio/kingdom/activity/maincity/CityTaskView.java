/*
 * Row widget for one mission that inflates city_mission_list_item into itself and keeps its
 * labelMission text view. CityTask.refresh writes the countdown into that view through getLabel.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class CityTaskView extends LinearLayout
{
	private TextView label = null;

	public CityTaskView(Context context)
	{
		super(context);
		
		LayoutInflater inflater = ( LayoutInflater ) 
			context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.city_mission_list_item, this, true);
		
		label = (TextView)findViewById(R.id.labelMission);
	}
	
	public TextView getLabel()
	{
		return label;
	}

}
