/*
 * A list row view for alliance events: the constructor inflates the event list item layout into
 * this LinearLayout and keeps its time and event text views in public fields, so an adapter can
 * fill them directly.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class AllianceEventItemView extends LinearLayout {
	private Context context;

	public TextView timeView;
	public TextView eventView;

	public AllianceEventItemView(Context context) {
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alliance_event_list_item, this, true);
		timeView = (TextView) findViewById(R.id.textview_event_time);
		eventView = (TextView) findViewById(R.id.textview_event);
	}
}
