/*
 * A row view for the alliance list: the constructor inflates the alliance list item layout into
 * this LinearLayout and exposes the alliance name, rank, member count and creator text views, plus
 * the ask-to-join button, as public fields that callers fill and wire up themselves.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class AllianceListItemView extends LinearLayout {
	public TextView allianceName;
	public TextView allianceRank;
	public TextView allianceMembers;
	public TextView allianceCreator;
	public Button askToJoinButton;

	private Context context;

	public AllianceListItemView(Context context) {
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alliance_list_item, this, true);

		allianceName = (TextView) findViewById(R.id.textview_alliance_name);
		allianceRank = (TextView) findViewById(R.id.textview_alliance_rank);
		allianceMembers = (TextView) findViewById(R.id.textview_alliance_members);
		allianceCreator = (TextView) findViewById(R.id.textview_alliance_creator);
		askToJoinButton = (Button) findViewById(R.id.button_ask_to_join);
	}
}
