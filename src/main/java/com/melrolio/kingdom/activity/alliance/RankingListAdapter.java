/*
 * Adapter for the alliance ranking list: each UnionListUnit becomes an AllianceListItemView
 * showing the alliance's title, member count, rank and king, and its join button reports the row
 * position to an OnIndexSelectedListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.UnionListUnit;

import java.util.ArrayList;

public final class RankingListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList items;

	private OnIndexSelectedListener listener;

	public RankingListAdapter(Context context, OnIndexSelectedListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public final void setItems(ArrayList al) {
		// Stores the given list itself; callers must then call notifyDataSetChanged for the list
		// to redraw.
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
		AllianceListItemView listItemView;
		if (convertView == null) {
			listItemView = new AllianceListItemView(context);
		} else {
			listItemView = (AllianceListItemView) convertView;
		}

		listItemView.allianceName.setText(((UnionListUnit) items.get(position)).title);

		// Member count and rank go through localized format strings, so the resources decide the
		// wording around each number.
		listItemView.allianceMembers
				.setText(String.format(
						context
								.getString(R.string.alliance_list_members_title),
						((UnionListUnit) items.get(position)).totalMember));

		listItemView.allianceRank
				.setText(String
						.format(
								context
										.getString(R.string.alliance_ranking),
								((UnionListUnit) items.get(position)).rank));

		// A new listener on every bind keeps a recycled row's button tied to its current position.
		MemberRowClickListener cl = new MemberRowClickListener(listItemView,
				listener, position);
		listItemView.askToJoinButton.setOnClickListener(cl);

		listItemView.allianceCreator
				.setText(((UnionListUnit) items.get(position)).unionKing);

		listItemView.invalidate();
		return listItemView;
	}

}
