/*
 * Screen listing members who await approval: onCreate loads the list with an AllianceQuitTask
 * whose reply goes to membersCallback, and toggling a row sends request 53 for that member's name
 * through approveCallback, with 3 when checked and -1 when unchecked.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.MemberInfo;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceByNameTask;
import com.melrolio.kingdom.alliance.AllianceQuitTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class UnapprovedMembersListActivity extends ActivityTemplate implements
		OnToggleListener {

	private ListView membersListView;

	AllianceListAdapter membersAdapter;

	private ActionCallback membersCallback = new UnapprovedMembersRefreshCallback(
			this, this, this);

	private ActionCallback approveCallback = new UnapprovedMembersCallback(
			this, this, this);

	/**
	 * Does nothing; onCreate hides the left button this method would serve.
	 */
	@Override
	public final void onLeftClick() {

	}

	@Override
	public final void onToggled(int index, boolean isChecked) {
		// The index is the row position in membersAdapter, so it refers to whatever list the
		// adapter holds at the moment of the toggle.
		MemberInfo memberInfo = (MemberInfo) membersAdapter.getItem(index);
		if (isChecked) {
			getProgressOverlay().show();
			new AllianceByNameTask(approveCallback, 53)
					.execute(memberInfo.name, 3);
		} else {
			getProgressOverlay().show();
			new AllianceByNameTask(approveCallback, 53)
					.execute(memberInfo.name, -1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInBox(savedInstanceState, R.layout.member_list);
		getLeftButton().setVisibility(View.INVISIBLE);

		setTitleRes(R.string.unapproved_members);

		membersListView = (ListView) findViewById(R.id.listview_members);
		// Lets widgets inside the rows take focus, so each row's toggle can receive input.
		membersListView.setItemsCanFocus(true);
		// The activity is passed as both the adapter's context and its toggle listener.
		membersAdapter = new AllianceListAdapter(this, this);
		membersListView.setAdapter(membersAdapter);
		{
			getProgressOverlay().show();
			new AllianceQuitTask(membersCallback).execute();
		}

	}
}
