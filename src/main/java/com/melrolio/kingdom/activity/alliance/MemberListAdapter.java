/*
 * Adapter for alliance member rows: each MemberInfo is bound to a MemberRankingItem showing name,
 * role, formatted level, online status and contribution, and its title and delete buttons report
 * the row position to the ItemActionListener through the two row listeners.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.MemberInfo;

import java.util.ArrayList;

public final class MemberListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList items = null;

	/**
	 * Receives the row actions; one instance is shared by all rows and passed into each new click
	 * listener.
	 */
	private ItemActionListener listener;

	public MemberListAdapter(Context context, ItemActionListener listener) {
		super();
		this.context = context;
		this.listener = listener;
	}

	public final void setItems(ArrayList al) {
		items = al;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MemberRankingItem listItemView;

		if (convertView != null) {
			listItemView = (MemberRankingItem) convertView;
		} else {
			listItemView = new MemberRankingItem(context);
		}

		MemberInfo info = ((MemberInfo) items.get(position));

		listItemView.memberName.setText(info.name);

		listItemView.setRole(info.title);
		
		// The level is inserted into a localized format string, so the string resource decides
		// where the number appears.
		listItemView.rank
				.setText(String.format(listItemView.context
						.getString(R.string.alliance_manage_activity_level),
						info.level));

		String onlineString = "";
		// Only online 1 counts as online; any other value shows offline.
		if (info.online == 1)
			onlineString = listItemView.context
					.getString(R.string.member_list_online);
		else
			onlineString = listItemView.context
					.getString(R.string.member_list_offline);
		listItemView.status.setText(onlineString);

		listItemView.contribution.setText(String.format(listItemView.context
				.getString(R.string.alliance_member_contribution),
				info.contribution));

		// New listeners are created on every bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		ItemActionListener al = listener;
		listItemView.changeTitleButton
				.setOnClickListener(new MemberRoleToggleClickListener(
						listItemView, al, position));

		listItemView.deleteButton
				.setOnClickListener(new MemberRemoveClickListener(listItemView,
						al, position));

		listItemView.invalidate();
		return listItemView;
	}

}
