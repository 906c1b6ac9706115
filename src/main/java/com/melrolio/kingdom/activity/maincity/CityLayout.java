/*
 * Panel inflated from city_layout that shows an announcement, the latest message and a column of
 * mission rows. addMission pairs each CityTask with a new CityTaskView, putting the view in
 * missionList and the task in missions so the two stay in step. While the window is visible, a
 * CityLayoutHandler ticks once a second to refresh the tasks and drop finished ones, and hiding
 * the window cancels the pending tick. setMissionHandler must be called before any task finishes,
 * because the tick reports completion through missionHandler.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class CityLayout extends RelativeLayout
{
	private Context context = null;
	
	public CityLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;

		LayoutInflater inflater = ( LayoutInflater )
			context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.city_layout, this, true);
		
		// These lookups work only after the inflate above has attached the children to this view.
		missionList = (LinearLayout)findViewById(R.id.layoutMissionList);
		announceLabel = (TextView)findViewById(R.id.labelAnnounce);
		latestMsgLabel = (TextView)findViewById(R.id.labelLatestMsg);
	}
	
	ArrayList missions = new ArrayList();
	public void clearMissions()
	{
		for (Iterator i = missions.iterator(); i.hasNext(); )
		{
			CityTask mission = (CityTask)i.next();
			missionList.removeView(mission.getView());
			// Removing through the iterator keeps the walk valid while it empties both the list
			// and the row container.
			i.remove();
		}
	}
	
	Handler timerHandler = null;
	Handler missionHandler = null;

	public void setMissionHandler(Handler missionHandler)
	{
		this.missionHandler = missionHandler;
	}
	
	LinearLayout missionList = null;
	public void addMission(CityTask mission)
	{
		CityTaskView view = new CityTaskView(context);
		missionList.addView(view);
		mission.setView(view);

		missions.add(mission);
	}
	
	private TextView announceLabel = null;
	private TextView latestMsgLabel = null;
	
	public void setAnnounce(String announce)
	{
		announceLabel.setText(announce);
	}

	public void setLatestMsg(String latestMsg)
	{
		latestMsgLabel.setText(latestMsg);
	}
	
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		
		if (visibility == View.VISIBLE)
		{
			Logger.logDebug("CityLayout", "on visible");
			// Each time the window becomes visible, a fresh handler replaces timerHandler, and its
			// first tick comes one second later.
			timerHandler = new CityLayoutHandler(this);
			timerHandler.sendEmptyMessageDelayed(1, 1000);
		}
		else
		{
			Logger.logDebug("CityLayout", "on gone");

			// timerHandler is still null here if the window has not been visible yet.
			if (timerHandler != null)
				timerHandler.removeMessages(1);
		}
	}
}
