/*
 * One row of the task list. It inflates task_list_item into this LinearLayout and exposes the name
 * and status TextViews, so TaskListAdapter can fill a recycled row without looking them up again.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class TaskItemView extends LinearLayout {
    private Context context;
    public TextView nameView;
    public TextView statusView;

    public TaskItemView(Context context) {
		super(context);

        this.context = context;

        LayoutInflater inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true as the last argument attaches the inflated views to this layout, so the
        // findViewById calls below can find them.
        inflator.inflate(R.layout.task_list_item, this, true);

        nameView = (TextView) findViewById(R.id.textview_task_name);
        
        statusView = (TextView) findViewById(R.id.textview_task_staus);
    }
	
}
