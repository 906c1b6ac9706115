/*
 * List adapter for one rank page. RankResponseListener gives it the page's items, and it renders
 * each one as a RankListItemView built with the adapter's rank type, reusing a recycled view when
 * the list passes one in. With no items set, getCount is 0 and getItem returns null.
 */
package com.melrolio.kingdom.activity.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Custom Adapter for display Activity List
 */

public final class RankAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList items = null;

	private int rankType = 0;

	public final void setItems(final ArrayList items) {
		this.items = items;
	}

	public RankAdapter(final Context context, int type) {
		this.context = context;
		this.rankType = type;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(final int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public final long getItemId(final int position) {
		// The row position doubles as its id, so ids restart at 0 on every page.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		RankListItemView itemView;
		if (convertView == null) {
			itemView = new RankListItemView(this.context, this.rankType);
		} else {
			// The cast depends on the list handing back only views this adapter created.
			itemView = (RankListItemView) convertView;
		}
		// getView is reached only for positions below getCount, so items is non-null here; each
		// element has to be a RankScoreItem.
		itemView.bind((RankScoreItem) items.get(position));
		return itemView;
	}

}
