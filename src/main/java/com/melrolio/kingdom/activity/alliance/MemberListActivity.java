/*
 * Shows the alliance's members in a list backed by MemberListAdapter2 and requests the data with
 * AllianceCountTask from onCreate; the reply goes to MemberListCallback. A touch on a member row
 * reports its position to onMineTouch, which opens WriteMailActivity addressed to that member.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.model.MemberInfo;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceCountTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MemberListActivity extends ActivityTemplate implements
		MineTouchListener {
	private ListView memberListView;
	MemberListAdapter2 memberAdapter;
	private ActionCallback membersCallback = new MemberListCallback(this, this,
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentInBox(savedInstanceState, R.layout.member_list);
		getLeftButton().setVisibility(View.INVISIBLE);
		setTitleRes(R.string.members_list);
		memberListView = (ListView) findViewById(R.id.listview_members);
		// Lets focusable widgets inside each row take focus, so the adapter's rows can report
		// onMineTouch.
		memberListView.setItemsCanFocus(true);
		memberAdapter = new MemberListAdapter2(this, this);
		memberListView.setAdapter(memberAdapter);
		// The overlay goes up before the request starts; nothing in this class hides it.
		getProgressOverlay().show();
		new AllianceCountTask(membersCallback).execute();
	}

	@Override
	public final void onLeftClick() {
	}

	@Override
	public final void onMineTouch(int position) {
		// The position indexes the adapter, so it must refer to a current row; only the member's
		// name is passed on, as the receiver extra.
		MemberInfo memberInfo = (MemberInfo)memberAdapter.getItem(position);
		Intent i = new Intent(this, WriteMailActivity.class);
		i.putExtra("receiver", memberInfo.name);
		// Request code 3100 tags the result that comes back from the mail screen.
		startActivityForResult(i, 3100);
	}
}
