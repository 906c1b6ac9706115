/*
 * A row view for the alliance mine log: the constructor inflates the mine log item layout into
 * this LinearLayout and keeps its time and content text views in public fields for an adapter to
 * fill.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class AllianceMineLogItemView extends LinearLayout {

	public TextView timeView;
	public TextView contentView;

	public AllianceMineLogItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alliance_mine_log_item, this, true);

		timeView = (TextView) findViewById(R.id.labelMineTime);
		contentView = (TextView) findViewById(R.id.labelMineContent);
	}

}
