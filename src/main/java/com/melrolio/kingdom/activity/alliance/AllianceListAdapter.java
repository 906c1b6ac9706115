/*
 * Backs a list of MemberInfo entries with UnapprovedMemberItemView rows that show the name, last
 * active time, level and online status, each with decline and approve buttons. setItems replaces
 * the whole list, and the caller must call notifyDataSetChanged afterwards. Every button click
 * goes to the one shared OnToggleListener together with the row's index, so that index is the only
 * link back to the data.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.MemberInfo;
import com.melrolio.kingdom.util.TextHelper;

import java.util.ArrayList;

public final class AllianceListAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;
	private OnToggleListener listener;

	public AllianceListAdapter(Context context, OnToggleListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		// Before setItems is called, or after null is passed to it, the list reports zero rows.
		return (items != null ? items.size() : 0);
	}

	@Override
	public final Object getItem(int index) {
		return (items != null ? items.get(index) : null);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		UnapprovedMemberItemView view;

		// A recycled row is reused as it is; every text below is rewritten, so no stale values
		// remain.
		if (convertView != null) {
			view = (UnapprovedMemberItemView) convertView;
		} else {
			view = new UnapprovedMemberItemView(context);
		}

		view.nameView.setText(((MemberInfo) items.get(index)).name);
		view.joinTimeView.setText(TextHelper.formatTime(((MemberInfo) items.get(index)).lastActiveTime));
		view.rankView.setText(String.format(context.getString(R.string.alliance_manage_activity_level), ((MemberInfo) items.get(index)).level));

		if (((MemberInfo) items.get(index)).online == 1) {
			view.statusView.setText(Kingdom.application.getString(R.string.member_list_online));
		} else {
			view.statusView.setText(Kingdom.application.getString(R.string.member_list_offline));
		}

		OnToggleListener handler = listener;
		// New listeners are attached at each bind, so a recycled row reports its current index and
		// not the one it was created for.
		view.declineButton.setOnClickListener(new SetFlagOffClickListener(view, handler, index));
		view.approveButton.setOnClickListener(new SetFlagOnClickListener(view, handler, index));

		view.invalidate();

		return view;
	}
}
