/*
 * Row view for a fortified position, built from the same oasis layout and view ids as
 * OasisListItemView. Its title is fixed: the fortified string followed by the grid coordinates.
 * Level, production and troop text are public for the caller to fill. setListeners connects the
 * callback and return buttons to one shared callback carrying the row index.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class FortifiedListItemView extends LinearLayout {

	public TextView level;

	public TextView production;

	public TextView troop1;

	public TextView troop2;

	public TextView troop3;

	public TextView troop4;

	private TextView positionTitle;

	private Button callbackButton;

	private Button resignButton;

	public FortifiedListItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same layout as the oasis row, so the ids below must match that layout.
		inflater.inflate(R.layout.oasis_list_item, this, true);
		positionTitle = (TextView) findViewById(R.id.textview_oasis_title_position);
		level = (TextView) findViewById(R.id.textview_oasis_level);
		production = (TextView) findViewById(R.id.textview_oasis_production);
		troop1 = (TextView) findViewById(R.id.textview_troop1);
		troop2 = (TextView) findViewById(R.id.textview_troop2);
		troop3 = (TextView) findViewById(R.id.textview_troop3);
		troop4 = (TextView) findViewById(R.id.textview_troop4);

		callbackButton = (Button) findViewById(R.id.button_callback);
		resignButton = (Button) findViewById(R.id.button_resign);

	}

	/**
	 * For example, i = 3 and j = -2 give the fortified string followed by "[3,-2]". No check is
	 * made on the range.
	 */
	public void setFortifiedPosition(int i, int j) {

		positionTitle.setText(getResources().getString(R.string.fortified)
				+ "[" + i + "," + j + "]");

	}

	/**
	 * The two buttons get different listener types but the same callback and index; calling again
	 * replaces both.
	 */
	public void setListeners(OasisActionListener fortifiedListener,
			final int index) {

		callbackButton.setOnClickListener(new ActionClickListener(
				null, fortifiedListener, index));

		resignButton.setOnClickListener(new OasisActionTwoListener(
				null, fortifiedListener, index));
	}
}
