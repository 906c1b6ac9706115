package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

/**
 * Inflated row view for a member ranking list. It exposes its text views and its change-title and
 * delete buttons to the code that fills it. setRole stores the member's role and sets the title
 * text and the buttons' visibility and label to match it.
 */
public final class MemberRankingItem extends LinearLayout {
	Context context;
	public TextView memberName;
	private TextView allianceTitle;
	public TextView rank;
	public TextView status;
	public TextView contribution;
	public Button changeTitleButton;
	public Button deleteButton;
	/**
	 * Starts at -1, which matches none of the setRole branches; MemberRoleToggleClickListener
	 * reads this value when the change-title button is clicked.
	 */
	int role = -1;

	public MemberRankingItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with attachToRoot true, so its views become children of this
		// LinearLayout and findViewById below can find them.
		inflater.inflate(R.layout.member_ranking_list_item, this, true);
		memberName = (TextView) findViewById(R.id.textview_member_name);
		allianceTitle = (TextView) findViewById(R.id.textview_member_alliance_title);
		rank = (TextView) findViewById(R.id.textview_member_rank);
		status = (TextView) findViewById(R.id.textview_member_status);
		contribution = (TextView) findViewById(R.id.textview_member_contribution);
		changeTitleButton = (Button) findViewById(R.id.button_change_title);
		deleteButton = (Button) findViewById(R.id.button_delete);
	}

	public final void setRole(int role) {
		this.role = role;
		// Role 1 hides both buttons; roles 2 and 3 show them and label change-title to_member or
		// to_vice. Any other value stores role and leaves visibility and texts as they were.
		if (this.role == 1) {
			// INVISIBLE, not GONE, so the hidden buttons still take their space and the row layout
			// does not shift.
			changeTitleButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
			allianceTitle.setText(context.getString(R.string.member_list_role_leader));
		} else if (this.role == 2) {
			changeTitleButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			changeTitleButton.setText(R.string.to_member);
			allianceTitle.setText(context.getString(R.string.member_list_role_vice_leader));
		} else if (this.role == 3) {
			changeTitleButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			changeTitleButton.setText(R.string.to_vice);
			allianceTitle.setText(context.getString(R.string.member_list_role_member));
		}
	}
}
