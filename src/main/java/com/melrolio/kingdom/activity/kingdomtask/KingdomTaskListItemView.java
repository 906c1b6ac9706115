/*
 * Row view for a kingdom task list: it inflates the task row layout into itself and exposes the
 * name and status text views for the caller to fill.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class KingdomTaskListItemView extends LinearLayout {

	public TextView taskName;

	public TextView taskStatus;
	
	public KingdomTaskListItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachment to this view makes the two lookups below work.
		inflater.inflate(R.layout.task_list_item, this, true);

		taskName = (TextView) findViewById(R.id.textview_task_name);
		taskStatus = (TextView) findViewById(R.id.textview_task_staus);

	}
}
