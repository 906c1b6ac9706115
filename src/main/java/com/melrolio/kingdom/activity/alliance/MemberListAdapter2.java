package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.MemberInfo;

import java.util.ArrayList;

/**
 * List adapter that turns MemberInfo entries into MemberListItemView rows. The owner supplies the
 * list through setItems and a MineTouchListener through the constructor. Each bind fills the row's
 * name, role, level, online status and contribution texts, and wires the send-letter button to
 * report the row position to that listener.
 */
public final class MemberListAdapter2 extends BaseAdapter {

	private Context context;
	private MineTouchListener listener;
	private ArrayList items;

	public MemberListAdapter2(Context context, MineTouchListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		// Until setItems is called, or when it is given null, the list shows zero rows.
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public final Object getItem(int index) {
		if (this.items != null) {
			return this.items.get(index);
		}
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every element of items must be a MemberInfo; getView only runs for positions below
		// getCount(), so items is non-null here.
		MemberInfo member = (MemberInfo) this.items.get(position);
		MemberListItemView memberView;
		// A recycled convertView is reused as is, which holds only while every row this adapter
		// creates is a MemberListItemView.
		if (convertView == null) {
			memberView = new MemberListItemView(context);
		} else {
			memberView = (MemberListItemView) convertView;
		}
		memberView.nameView.setText(member.name);
		// Title 1, 2 and 3 map to the leader, vice-leader and member strings; any other value sets
		// no text.
		switch (member.title) {
		case 1:
			memberView.roleView.setText(context
					.getString(R.string.member_list_role_leader));
			break;
		case 2:
			memberView.roleView.setText(context
					.getString(R.string.member_list_role_vice_leader));
			break;
		case 3:
			memberView.roleView.setText(context
					.getString(R.string.member_list_role_member));
			break;
		}
		memberView.rankView.setText(String.format(
				context.getString(R.string.alliance_manage_activity_level),
				member.level));
		// online 0 shows the offline string and 1 the online string; any other value leaves
		// statusView unset.
		switch (member.online) {
		case 0:
			memberView.statusView.setText(context
					.getString(R.string.member_list_offline));
			break;
		case 1:
			memberView.statusView.setText(context
					.getString(R.string.member_list_online));
			break;
		}
		memberView.contributionView.setText(String.format(
				context.getString(R.string.alliance_member_contribution),
				member.contribution));
		MineTouchListener listener = this.listener;
		// A fresh listener is attached on every bind because rows are recycled; reusing the old
		// one would report the position of whatever member the row showed before.
		memberView.sendLetterButton
				.setOnClickListener(new MemberActionClickListener(memberView,
						listener, position));
		memberView.invalidate();
		return memberView;
	}
}
