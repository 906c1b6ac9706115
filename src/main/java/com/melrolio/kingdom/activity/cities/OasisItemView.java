/*
 * A list row for one oasis. It inflates its layout into itself, exposes the text fields as public
 * members for the caller to fill, and keeps two buttons private. bindActions wires the two buttons
 * to the listener with the row index, through CityOptionOneListener and CityOptionTwoListener.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class OasisItemView extends LinearLayout {

	public TextView positionText;
	public TextView levelText;
	public TextView productionText;
	public TextView troop1Text;
	public TextView troop2Text;
	public TextView troop3Text;
	public TextView troop4Text;
	public String label;
	
	private Button callbackButton;
	private Button resignButton;
	
	private Context context;

	public OasisItemView(Context context) {
		super(context);
		
		this.context = context;

		LayoutInflater layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this LinearLayout makes it the parent of the inflated content, so the
		// findViewById calls below search inside the row.
		layoutInflater.inflate(R.layout.oasis_list_item, this, true);

		this.positionText = (TextView) findViewById(R.id.textview_oasis_title_position);
		this.levelText = (TextView) findViewById(R.id.textview_oasis_level);
		this.productionText = (TextView) findViewById(R.id.textview_oasis_production);
		this.troop1Text = (TextView) findViewById(R.id.textview_troop1);
		this.troop2Text = (TextView) findViewById(R.id.textview_troop2);
		this.troop3Text = (TextView) findViewById(R.id.textview_troop3);
		this.troop4Text = (TextView) findViewById(R.id.textview_troop4);
		
		this.callbackButton = (Button) findViewById(R.id.button_callback);
		this.resignButton = (Button) findViewById(R.id.button_resign);
	}
	
	/**
	 * A view keeps a single click listener, so calling this again for a reused row replaces both
	 * buttons' listeners and their index.
	 */
	public final void bindActions(TroopActionListener listener, int index) {
		this.callbackButton.setOnClickListener(new CityOptionOneListener(this, listener, index));
		this.resignButton.setOnClickListener(new CityOptionTwoListener(this, listener, index));
	}
}
