/*
 * A row view for the alliance member list: the constructor inflates the member list item layout
 * into this LinearLayout and exposes the name, role, rank, status and contribution text views,
 * plus a send-letter button, as public fields. Callers fill the texts and attach the button's
 * listener; the view itself binds no data.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class MemberListItemView extends LinearLayout {
	public TextView nameView;
	public TextView roleView;
	public TextView rankView;
	public TextView statusView;
	public TextView contributionView;
	public Button sendLetterButton;

	private Context context;

	public MemberListItemView(Context context) {
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.member_list_item, this, true);

		nameView = (TextView) findViewById(R.id.textview_member_name);
		roleView = (TextView) findViewById(R.id.textview_member_role);
		rankView = (TextView) findViewById(R.id.textview_member_rank);
		statusView = (TextView) findViewById(R.id.textview_member_status);
		contributionView = (TextView) findViewById(R.id.textview_member_contribution);
		sendLetterButton = (Button) findViewById(R.id.button_send_letter);
	}
}
