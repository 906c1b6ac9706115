/*
 * A row view for a member with decline and approve buttons: the constructor inflates the
 * unapproved member list item layout into this LinearLayout and exposes the name, join time, rank
 * and status text views, plus both buttons, as public fields. AllianceListAdapter fills them for
 * each row and sets new click listeners on both buttons at every bind.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class UnapprovedMemberItemView extends LinearLayout {
	public TextView nameView;
	public TextView joinTimeView;
	public TextView rankView;
	public TextView statusView;
	public Button declineButton;
	public Button approveButton;

	private Context context;

	public UnapprovedMemberItemView(Context context) {
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.unapproved_member_list_item, this, true);

		nameView = (TextView) findViewById(R.id.textview_member_name);
		joinTimeView = (TextView) findViewById(R.id.textview_member_join_in_time);
		rankView = (TextView) findViewById(R.id.textview_member_rank);
		statusView = (TextView) findViewById(R.id.textview_member_status);
		declineButton = (Button) findViewById(R.id.button_decline);
		approveButton = (Button) findViewById(R.id.button_approve);
	}

}
