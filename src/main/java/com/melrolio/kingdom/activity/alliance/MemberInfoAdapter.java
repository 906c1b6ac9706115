/*
 * List adapter that shows each Tag in its list as one AllianceEventItemView row, with the tag's
 * name in the time field and its value in the event field.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.model.Tag;

import java.util.ArrayList;

public final class MemberInfoAdapter extends BaseAdapter {

	private ArrayList items;

	private Context context;

	public MemberInfoAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(ArrayList al) {
		items = al;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the ListView asks for no rows before setItems supplies
		// data.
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
		AllianceEventItemView listItemView;
		if (convertView == null) {
			listItemView = new AllianceEventItemView(context);
		} else {
			// Recycled rows are cast to AllianceEventItemView, which matches because this adapter
			// creates only that row type.
			listItemView = (AllianceEventItemView) convertView;
		}

		listItemView.timeView.setText(((Tag) items.get(position)).name);
		listItemView.eventView.setText(((Tag) items.get(position)).value);

		listItemView.invalidate();
		return listItemView;
	}

}
