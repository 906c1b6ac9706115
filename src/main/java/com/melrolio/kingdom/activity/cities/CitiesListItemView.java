/*
 * Row view for a cities list that inflates its layout into itself and exposes the per-city text
 * fields for the caller to fill. It sets no text itself; it only switches visibility and wires
 * click handling. setCurrentCity chooses between the action-button row and the "you are here"
 * label. setListeners attaches one listener to each of the three buttons; all three share the same
 * callback and row index. Both methods rely on the constructor having already looked up the child
 * views.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class CitiesListItemView extends LinearLayout {

	/**
	 * Public so the caller can set text directly; this class never writes to these fields.
	 */
	public TextView cityTitle;

	public TextView cityPeople;

	public TextView cityLoyalty;

	public TextView cityLocation;

	public TextView wood;

	public TextView stone;

	public TextView iron;

	public TextView crop;

	public TextView troop1;

	public TextView troop2;

	public TextView troop3;

	public TextView troop4;

	private TextView youAreHere;

	private Button enterButton;

	private Button transportButton;

	private Button dispatchButton;

	public CitiesListItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this LinearLayout is what lets the findViewById calls below find the
		// inflated children.
		inflater.inflate(R.layout.cities_list_item, this, true);

		// These lookups must come after the inflate; an id absent from the layout leaves its field
		// null, and any later use of it throws.
		cityTitle = (TextView) findViewById(R.id.textview_city_title);
		cityPeople = (TextView) findViewById(R.id.textview_city_people);
		wood = (TextView) findViewById(R.id.textview_wood);
		stone = (TextView) findViewById(R.id.textview_stone);
		iron = (TextView) findViewById(R.id.textview_iron);
		crop = (TextView) findViewById(R.id.textView_crop);
		troop1 = (TextView) findViewById(R.id.textview_troop1);
		troop2 = (TextView) findViewById(R.id.textview_troop2);
		troop3 = (TextView) findViewById(R.id.textview_troop3);
		troop4 = (TextView) findViewById(R.id.textview_troop4);
		cityLoyalty = (TextView) findViewById(R.id.textview_city_loyalty);
		cityLocation = (TextView) findViewById(R.id.textview_city_location);
		youAreHere = (TextView) findViewById(R.id.textview_you_r_here);

		enterButton = (Button) findViewById(R.id.button_enter);
		transportButton = (Button) findViewById(R.id.button_transport);
		dispatchButton = (Button) findViewById(R.id.button_dispatch);
	}

	/**
	 * The action row and the "you are here" label are always shown one at a time: a current city
	 * hides its buttons.
	 */
	public void setCurrentCity(boolean iscurrent) {

		// Looked up on each call instead of being cached in a field.
		LinearLayout relativeLayoutOperation = (LinearLayout) findViewById(R.id.relative_layout_cities_operation);
		if (iscurrent) {
			relativeLayoutOperation.setVisibility(GONE);
			youAreHere.setVisibility(VISIBLE);
		} else {
			relativeLayoutOperation.setVisibility(VISIBLE);
			youAreHere.setVisibility(GONE);
		}

	}

	/**
	 * Each call replaces the previous click listeners, so the index bound is the one from the
	 * latest call; null is passed as each listener's first argument.
	 */
	public void setListeners(CityActionListener citylistener, int index) {

		enterButton.setOnClickListener(new CitiesActionOneListener(null, citylistener,
				index));

		transportButton.setOnClickListener(new CitiesActionTwoListener(
				null, citylistener, index));

		dispatchButton.setOnClickListener(new CitiesActionThreeListener(
				null, citylistener, index));

	}
}
