/*
 * List adapter that shows LabelValue pairs in AllianceMineLogItemView rows. The label goes into
 * the row's time view and the value into its content view. The owner supplies the list through
 * setItems and must call notifyDataSetChanged itself to redraw.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.model.LabelValue;

import java.util.ArrayList;

public final class TextPairAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public TextPairAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.items != null ? this.items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AllianceMineLogItemView view;
		// A recycled convertView is reused as is, which holds only while every row this adapter
		// creates is an AllianceMineLogItemView.
		if (convertView == null) {
			view = new AllianceMineLogItemView(this.context);
		} else {
			view = (AllianceMineLogItemView) convertView;
		}
		// Every element must be a LabelValue; for example, a pair with label L and value V fills
		// timeView with L and contentView with V.
		LabelValue pair = (LabelValue) getItem(position);
		view.timeView.setText(pair.getLabel());
		view.contentView.setText(pair.getValue());
		return view;
	}
}
