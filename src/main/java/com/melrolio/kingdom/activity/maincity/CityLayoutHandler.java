/*
 * Runs the once-a-second mission tick for CityLayout. Each message 1 first schedules the next
 * tick, then refreshes every task. Any task that has ended is reported to missionHandler as
 * message 131073 with its type in arg1, and its row and list entry are removed.
 */
package com.melrolio.kingdom.activity.maincity;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class CityLayoutHandler extends Handler
{
	private CityLayout layout = null;

	CityLayoutHandler(CityLayout layout)
	{
		this.layout = layout;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			layout.timerHandler.
				sendEmptyMessageDelayed(1, 1000);
			for (Iterator i = layout.missions.iterator(); i.hasNext(); )
			{
				CityTask mission = (CityTask)i.next();
				mission.refresh();
				if (!mission.isActive())
				{
					Message message = new Message();
					message.what = 131073;
					message.arg1 = mission.getType();
					layout.missionHandler.sendMessage(message);
					
					layout.missionList.removeView(mission.getView());
					i.remove();
				}
			}
			break;
		}
		super.handleMessage(msg);
	}

}
