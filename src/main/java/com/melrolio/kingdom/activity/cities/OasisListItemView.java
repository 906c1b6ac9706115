/*
 * Row view for an oasis. Its title and production icon depend on a resource type chosen by
 * setOasisType. That method stores the localized type name and sets a matching icon beside the
 * production text. setOasisPosition then builds the title from that stored name, so the type must
 * be set before the position. Level, production and troop text fields are public for the caller to
 * fill.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class OasisListItemView extends LinearLayout {
	public TextView level;

	public TextView production;

	public TextView troop1;

	public TextView troop2;

	public TextView troop3;

	public TextView troop4;

	/**
	 * Stays null until setOasisType gets 1 to 4; while null, setOasisPosition leaves the title
	 * unchanged.
	 */
	private String typeName;

	private TextView positionTitle;

	private Button callbackButton;

	private Button resignButton;

	public OasisListItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	 * Both buttons share one callback and the row index, with null as each listener's first
	 * argument.
	 */
	public void setListeners(TroopActionListener oasisListener, final int index) {

		callbackButton.setOnClickListener(new CityOptionOneListener(
				null, oasisListener, index));

		resignButton.setOnClickListener(new CityOptionTwoListener(
				null, oasisListener, index));
	}

	/**
	 * For example, after setOasisType(2), the call setOasisPosition(4, 7) sets the title to the
	 * stone string followed by "[4,7]".
	 */
	public void setOasisPosition(int i, int j) {
		if (typeName != null) {
			positionTitle.setText(typeName + "[" + i + "," + j + "]");
		}
	}

	/**
	 * 1 wood, 2 stone, 3 iron and 4 crop; any other value changes nothing, so a reused view keeps
	 * its earlier name and icon.
	 */
	public void setOasisType(int TypeIndex) {

		switch (TypeIndex) {
		case 1:
			typeName = getResources().getString(R.string.wood);
			// Puts the icon on the left of the production text; the zeros leave the other three
			// sides empty.
			production.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wood24, 0, 0, 0);
			break;
		case 2:
			typeName = getResources().getString(R.string.stone);
			production.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stone24, 0, 0, 0);
			break;
		case 3:
			typeName = getResources().getString(R.string.iron);
			production.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iron24, 0, 0, 0);
			break;
		case 4:
			typeName = getResources().getString(R.string.crop);
			production.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food24, 0, 0, 0);
			break;
		default:
			break;
		}
	}
}
