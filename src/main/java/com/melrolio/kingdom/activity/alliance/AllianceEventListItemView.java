/*
 * Inflates the alliance event row layout into itself and exposes the time and event text views as
 * public fields, which the code owning the row fills in.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class AllianceEventListItemView  extends LinearLayout {
	public TextView timeView;
	public TextView eventView;

	public AllianceEventListItemView(Context context) {
		super(context);
		 (
			 (LayoutInflater)context .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.alliance_event_list_item, this, true);
		timeView = (TextView) findViewById(R.id.textview_event_time);
		eventView = (TextView) findViewById(R.id.textview_event);
	}
}
