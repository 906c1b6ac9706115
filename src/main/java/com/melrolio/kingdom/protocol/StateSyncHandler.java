/*
 * Rebuilds the current city's task queue from a sync reply, then refreshes dependent state. Tokens
 * hold a count of five-token tasks, then a count of taskId/progress pairs. A nearby-zones request
 * then adds a type-160 task for each item with a leagueFight, and tech levels and military tasks
 * are refreshed last.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.model.ActionItem;
import com.melrolio.kingdom.model.MarketInfo;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.util.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;

final class StateSyncHandler implements ResultHandler{

	@Override
	public void fillMessage(Iterator itors, Response r) {
		r.message = ServerProtocol.errorMessage(r.code);
	}

	@Override
	synchronized public void parseResponse(Iterator itors,Response r, Object... params) {
		
		GameState.getCurrentCity().clear();
		
		int taskSize = Integer.valueOf((String) itors.next());
		for (int i = 0; i < taskSize; i++) {
			int type = Integer.valueOf((String) itors.next());
			long startTime = Long.valueOf((String) itors.next());
			long endTime = Long.valueOf((String) itors.next());
			int level = Integer.valueOf((String) itors.next());
			String taskId = (String) itors.next();

			TaskQueueUnit task = new TaskQueueUnit(type, startTime, endTime, level, taskId);			

			GameState.getCurrentCity().addTask(type, task);
		}
		
		int updateSize = TextHelper.parseInt((String) itors.next(), 0);
		for (int i = 0; i < updateSize; i++) {
			String taskId = (String) itors.next();
			boolean found = false;
			for (TaskQueueUnit task : GameState.getCurrentCity().getAllUnits())
				if (task.taskId.equals(taskId)) {
					task.progress = TextHelper.parseInt((String)itors.next(), 0);
					found = true;
					break;
				}
			
			// A taskId that matches no task still has its progress token consumed, so later pairs
			// stay aligned.
			if (!found)
				itors.next();
		}

		// This sends a second network request from inside the synchronized parse.
		ArrayList<ActionItem> zoneItems = ServerApi.fetchNearbyZones().items;
		for(ActionItem item : zoneItems)
		{
			MarketInfo mInfo = item.leagueFight;
			if(mInfo != null)
			{
				// The end time is scaled down by 1000, so 90000 becomes 90.
				TaskQueueUnit task = new TaskQueueUnit(160, GameState.getElapsedTime(), mInfo.getEndTime()/1000, 1, "");						
				GameState.getCurrentCity().addTask(160, task);
			}
		}
		
		TechManager.updateTechLevels();
		MilitaryManager.refreshTasks();
	}
}
