/*
 * Shows the player's alliance summary and routes each button to a related screen or action.
 * onCreate reads the alliance from ServerRequests.getGameState() and fills the name, leader, rank
 * and member-count labels. It uses myRole == 1 to pick the dismiss button's label and to show the
 * upgrade button. onClick launches child activities for a result, most only when alliance is
 * non-null, shows a confirm dialog for dismiss or quit, and runs AllianceListTask for the daily
 * gift. onActivityResult closes this screen when a child returns result code 196613, passing that
 * code on.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.model.UnionUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceListTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * This activity provides UI to operate alliance.
 * 
 */
public class AllianceManagementActivity extends ActivityTemplate implements
		View.OnClickListener {
	
	/**
	 * Null when getGameState() returned null; onClick then skips the launches that read it, except
	 * the upgrade screen, which is given no alliance data.
	 */
	private UnionUnit alliance;
	/**
	 * Built in the constructor with this activity passed three times; the daily gift task reports
	 * to it.
	 */
	public ActionCallback callback ;

	public AllianceManagementActivity() {
		callback = new AllianceManagementCallback(this, this, this);
	}

	/**
	 * No action here; onCreate hides the left button.
	 */
	@Override
	public final void onLeftClick() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves this screen open; this one is forwarded to this screen's
		// own caller before closing.
		if (resultCode == 196613) {
			setResult(196613);
			finish();
		}

	}
	
	@Override
	public void onClick(View v) {
		// The template's click handling runs first, then the alliance buttons below.
		super.onClick(v);
		Intent i;
		switch (v.getId()) {

		case R.id.button_send_alliance_letter:

			i = new Intent(AllianceManagementActivity.this,
					WriteMailActivity.class);
			if (alliance != null) {
				i.putExtra("receiver", alliance.title);
				i.putExtra("alliance_letter", true);
				startActivityForResult(i, 0);
			}
			break;
		case R.id.button_unapproved_memeber:

			i = new Intent(AllianceManagementActivity.this,
					UnapprovedMembersListActivity.class);
			// The unapproved members screen receives the intro under the same "alliance intro" key
			// as the intro editing screen.
			if (alliance != null) {
				i.putExtra("alliance intro", alliance.intro);
				startActivityForResult(i, 0);
			}
			break;
		case R.id.button_modified_alliance_intro:

			i = new Intent(AllianceManagementActivity.this,
					ModifyAllianceIntroActivity.class);
			if (alliance != null) {
				i.putExtra("alliance intro", alliance.intro);
				startActivityForResult(i, 0);
			}

			break;

		case R.id.button_member_ranking:

			i = new Intent(AllianceManagementActivity.this,
					MembersRankingListActivity.class);
			if (alliance != null) {
				startActivityForResult(i, 0);
			}
			break;

		case R.id.button_dismiss_alliance:
			// Dismiss and quit share this button; the dialog only asks for confirmation, and its
			// listener handles the outcome.
			showMessageDialog(getString(R.string.alliance_activity_confirm_dismiss_alliance), new ReturnToCityClickListener(this));
			break;
		case R.id.button_daily_gift:
			new AllianceListTask(callback).execute();
			break;

		case R.id.button_upgrade_alliance:

			i = new Intent(AllianceManagementActivity.this,
					AllianceUpgradeDetailActivity.class);
			startActivityForResult(i, 0);
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.alliance_management);
		// Hide back button
		this.getLeftButton().setVisibility(View.INVISIBLE);

		// Set title
		setTitleRes(R.string.management);

		Button send_alliance_letter, unapproved_memeber, modified_alliance_intro, member_ranking, dismiss_alliance, upgrade_alliance;

		send_alliance_letter = (Button) this
				.findViewById(R.id.button_send_alliance_letter);
		send_alliance_letter.setOnClickListener(this);

		unapproved_memeber = (Button) this
				.findViewById(R.id.button_unapproved_memeber);
		unapproved_memeber.setOnClickListener(this);

		modified_alliance_intro = (Button) this
				.findViewById(R.id.button_modified_alliance_intro);
		modified_alliance_intro.setOnClickListener(this);

		member_ranking = (Button) this.findViewById(R.id.button_member_ranking);
		member_ranking.setOnClickListener(this);

		Button dailyButton = (Button) this.findViewById(R.id.button_daily_gift);
		dailyButton.setOnClickListener(this);
		// The daily gift button is removed from the layout for manual logins.
		if (LoginUtil.isLoggedInManually())
			dailyButton.setVisibility(View.GONE);

		upgrade_alliance = (Button) this
				.findViewById(R.id.button_upgrade_alliance);
		upgrade_alliance.setOnClickListener(this);

		dismiss_alliance = (Button) this
				.findViewById(R.id.button_dismiss_alliance);
		
		// Role 1 gets the dismiss label and any other role gets the quit label; with no game state
		// the layout's own text stays.
		if (ServerRequests.getGameState() != null) {
			if (ServerRequests.getGameState().myRole == 1)
				dismiss_alliance.setText(getString(R.string.dismiss_alliance));
			else
				dismiss_alliance.setText(getString(R.string.alliance_activity_quit_alliance));
		}
		dismiss_alliance.setOnClickListener(this);

		TextView alliance_name = (TextView) this
				.findViewById(R.id.textviewAllianceName);
		TextView alliance_creator = (TextView) this
				.findViewById(R.id.textviewAllianceCreator);
		TextView alliance_rank = (TextView) this
				.findViewById(R.id.textviewAllianceRanking);
		TextView alliance_members = (TextView) this
				.findViewById(R.id.textviewAllianceMemebers);
		TextView unapproved_members = (TextView) this
				.findViewById(R.id.textviewUnapprovedMembers);
		
		alliance = ServerRequests.getGameState();
		
		if (alliance != null) {
			alliance_name.setText(String.format(
					getString(R.string.alliance_manage_activity_name),
					alliance.groupName));
			alliance_creator.setText(String.format(
					getString(R.string.alliance_manage_activity_creator),
					alliance.unionLeader));
			alliance_rank.setText(String.format(
					getString(R.string.alliance_manage_activity_ranking),
					alliance.rank));
			alliance_members.setText(String
					.format(getString(R.string.alliance_manage_activity_member_total),
							alliance.totalMember));
			unapproved_members
					.setText(String
							.format(getString(R.string.alliance_manage_activity_unapproved),
									alliance.totalUnprovedMember));
		}

		// Upgrade is shown only for role 1 and is gone when there is no alliance.
		if (alliance != null && alliance.myRole == 1)
			upgrade_alliance.setVisibility(View.VISIBLE);
		else
			upgrade_alliance.setVisibility(View.GONE);

	}


}
