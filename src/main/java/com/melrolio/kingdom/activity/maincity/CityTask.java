/*
 * Turns one task-queue entry into a countdown row. The constructor picks a localized label and a
 * type code from the entry's taskType, and refresh recomputes the remaining time on each tick.
 * CityLayout attaches a CityTaskView through setView before the first refresh. CityLayoutHandler
 * reads isActive and getType after each refresh to report and remove finished tasks. Once refresh
 * finds no time left, it clears active and stops writing to the view.
 */
package com.melrolio.kingdom.activity.maincity;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TechManager;
import com.melrolio.kingdom.util.TextHelper;

public final class CityTask
{
	private String label = "";
	private long endMillis = 0;
	private TaskQueueUnit unit = null;
	private int type = 0;
	private CityTaskView view = null;
	private boolean active = true;

	/**
	 * With endMillis left at 0 and no view, refresh ends this task as soon as the elapsed time is
	 * zero or more.
	 */
	public CityTask()
	{
	}
	
	public CityTask(TaskQueueUnit unit)
	{
		// endTime is in seconds and is scaled to milliseconds to match GameState.getElapsedTime in
		// refresh; for example, 1500 becomes 1,500,000.
		endMillis = unit.endTime * 1000L;
		// This fallback label survives only for task types the switch does not list, such as 4 or
		// 62; those also keep type 0.
		label = "Building is upgrading:";
		this.unit = unit;

		switch (unit.taskType)
		{
		
			// building upgrade task
			case 1:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.main_building));
				type = 10001;
				break;
			case 2:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.warehouse));
				type = 10001;
				break;
			case 3:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.cranny));
				type = 10001;
				break;

			case 5:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.barracks));
				type = 10001;
				break;

			case 7:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.trap));
				type = 10002;
				break;
			case 8:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.turret));
				type = 10002;
				break;

			// level upgrade task
			case 11:
			// Each block of four codes shares one resource label, so 23 takes the stone label, and
			// all four blocks give type 10001.
			case 12:
			case 13:
			case 14:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.resource_wood));
				type = 10001;
				break;
			case 21:
			case 22:
			case 23:
			case 24:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.resource_stone));
				type = 10001;
				break;
			case 31:
			case 32:
			case 33:
			case 34:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.resource_iron));
				type = 10001;
				break;
			case 41:
			case 42:
			case 43:
			case 44:
				label = buildUpgradingLabel(Kingdom.application
						.getString(R.string.resource_food));
				type = 10001;
				break;

			// force task
			case 51:
				label = Kingdom.application
						.getString(R.string.task_list_view_training_infantry);
				type = 10004;
				break;
			case 52:
				label = Kingdom.application
						.getString(R.string.task_list_view_training_cavalry);
				type = 10004;
				break;
			case 53:
				label = Kingdom.application
						.getString(R.string.task_list_view_training_archer);
				type = 10004;
				break;
			case 54:
				label = Kingdom.application
						.getString(R.string.task_list_view_training_catapult);
				type = 10004;
				break;
			case 57:
				label = Kingdom.application
						.getString(R.string.task_list_view_transport);
				type = 10005;
				break;
			case 58:
				label = Kingdom.application
						.getString(R.string.task_list_view_dispatch);
				type = 10005;
				break;
			case 59:
			case 60:
				// Progress values 1 to 4 each choose their own label, and any other value falls
				// back to the same label as 1.
				if (unit.progress == 1)
					label = Kingdom.application.getString( R.string.task_list_view_to_attack);
				else if (unit.progress == 2)
					label = Kingdom.application.getString(R.string.task_list_view_attacking);
				else if (unit.progress == 3)
					label = Kingdom.application.getString(R.string.task_list_view_to_be_attack);
				else if (unit.progress == 4)
					label = Kingdom.application.getString(R.string.task_list_view_being_attacked);
				else
					label = Kingdom.application.getString(R.string.task_list_view_to_attack);
				type = 10005;
				break;
			case 61:
				label = Kingdom.application.getString(R.string.to_hunt);
				type = 10005;
				break;
			case 63:
				// unit.count is used as the index into the tech list, which may not be loaded yet.
				TechItem item = unit.count < TechManager.getTechList().size() ? (TechItem) TechManager
				.getTechList().get(unit.count) : null;
				// With no matching tech, the format still gets its three arguments: an empty name
				// and levels 0 and 0.
				if (item != null)
					label = String.format(Kingdom.application
						.getString(R.string.task_list_view_upgrading_tech),
						item.getName(), item.getLevel(), item
								.getLevel() + 1);
				else
					label = String.format(Kingdom.application
						.getString(R.string.task_list_view_upgrading_tech),
						"", 0, 0);
				type = 10003;
				break;
			case 160:
				label = Kingdom.application
						.getString(R.string.task_list_view_to_alliance_attack);
				type = 10005;
				break;
			case 990:
				label = Kingdom.application.getString(R.string.first_secret_gift);
				type = 10006;
				break;
			case 991:
				label = Kingdom.application.getString(R.string.second_secret_gift);
				type = 10006;
				break;
			case 992:
				label = Kingdom.application.getString(R.string.third_secret_gift);
				type = 10006;
				break;
		
		}
	}

	/**
	 * Fills the building-upgrading format string with one name; the building and resource-level
	 * cases build their labels through it.
	 */
	private static String buildUpgradingLabel(String building_name)
	{
		return String.format(Kingdom.application
				.getString(R.string.city_view_task_building_upgrading),
				building_name);
	}

	public int getType()
	{
		return type;
	}
	
	public void setView(CityTaskView view)
	{
		this.view = view;
	}
	
	public CityTaskView getView()
	{
		return view;
	}
	
	public void refresh()
	{
		// For example, with endMillis 120000 and elapsed time 60000, 60000 ms remain and are
		// shown; at 120000 or later the task ends.
		long millisUntilFinished = endMillis
				- GameState.getElapsedTime();
		if (millisUntilFinished <= 0)
		{
			// The task never becomes active again, and the view keeps the last text it was given.
			active = false;
			return;
		}
		
		// The text reads as the label, a colon and the formatted remaining time; view must already
		// be set, or this line throws a NullPointerException.
		view.getLabel().setText(String.format("%1$s: %2$s", label, TextHelper
				.formatTime(millisUntilFinished)));
	}
	
	public boolean isActive()
	{
		return this.active;
	}
}
