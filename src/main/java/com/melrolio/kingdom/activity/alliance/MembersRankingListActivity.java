/*
 * Member ranking screen: rows come through MemberListAdapter, loaded by AllianceCountTask into
 * MembersRankingCallback. A row can fire onItemAction with its index and an amount, and that
 * member's name and the amount are then sent through AllianceByNameTask, whose reply goes to
 * MembersRankingRequestCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.MemberInfo;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceByNameTask;
import com.melrolio.kingdom.alliance.AllianceCountTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MembersRankingListActivity extends ActivityTemplate implements
		ItemActionListener {
	private ListView rankingListView;
	MemberListAdapter rankingAdapter;
	/**
	 * Public, unlike the other callback field, so code outside the class can reach it.
	 */
	public ActionCallback loadCallback = new MembersRankingCallback(this, this,
			this);
	private ActionCallback rankCallback = new MembersRankingRequestCallback(
			this, this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentInBox(savedInstanceState, R.layout.member_list);
		getLeftButton().setVisibility(View.INVISIBLE);
		setTitleRes(R.string.member_ranking);
		rankingListView = (ListView) findViewById(R.id.listview_members);
		rankingListView.setItemsCanFocus(true);
		rankingAdapter = new MemberListAdapter(this, this);
		rankingListView.setAdapter(rankingAdapter);
		getProgressOverlay().show();
		new AllianceCountTask(loadCallback).execute();
	}

	@Override
	public final void onLeftClick() {
	}

	@Override
	public final void onItemAction(int index, int amount) {
		// The index is looked up in the adapter, so it must be a current row; the server gets the
		// member's name, not the row index.
		MemberInfo memberInfo = (MemberInfo) rankingAdapter.getItem(index);
		getProgressOverlay().show();
		// Built with the fixed number 53; the arguments go in the order name, then amount.
		new AllianceByNameTask(rankCallback, 53).execute(
				memberInfo.name, amount);
	}
}
