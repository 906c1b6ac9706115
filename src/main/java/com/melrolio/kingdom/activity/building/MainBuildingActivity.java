/*
 * Main building screen built on the depot screen with structure id 1, adding a loyalty line and a
 * management button in the extra panel. Its onRefresh runs the depot refresh, then overwrites the
 * capacity line with the building's posX and the city's tower value. Below level 20 it also writes
 * a next-level line from posY, and at the top level it clears that line. Clicking the management
 * button opens CitiesActivty before the click is passed to the template.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;

public class MainBuildingActivity extends DepotActivity implements
		View.OnClickListener {
	private Context context;
	private TextView loyaltyView;
	private Button managementButton;

	private ActionCallback task = new MainBuildingMessageHandler(this, this,
			this);

	@Override
	protected final void onRefresh() {
		// super runs first so that getStructure returns the building just read.
		super.onRefresh();
		
		String text = String.format(getString(R.string.main_building_per_hour_and_max),
				getStructure().posX, GameState.getCurrentCity().tower);
		TextView tv = (TextView)findViewById(R.id.TextViewDepotCurrentLevelCapactiy);
		tv.setText(text);

		if (getStructure().level < 20) {
			setNextLevelText(String.format(getString(R.string.main_building_next_level_person_per_hour), 
						   getStructure().posY));
		} else {
			setNextLevelText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_Kingdom_Management:
			Intent intent = new Intent(context, CitiesActivty.class);
			context.startActivity(intent);
			
			break;
		}

		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This also runs the first onRefresh, which dispatches to the override above, before the
		// title and panel are set.
		super.setContentInScroll(savedInstanceState, 1);
		context = this;
		setTitleRes(R.string.main_building);
		removeTypeHint();

		LinearLayout layout = (LinearLayout) findViewById(R.id.ExtendInfoPanel);

		LayoutInflater layoutInfo = LayoutInflater.from(this);
		// inflate with a non-null root attaches the inflated layout to ExtendInfoPanel and returns
		// that panel.
		LinearLayout myLayout = (LinearLayout) layoutInfo.inflate(R.layout.mainbuilding, layout);

		loyaltyView = (TextView) myLayout.findViewById(R.id.TextViewCityLoyalty);
		managementButton = (Button) myLayout.findViewById(R.id.Button_Kingdom_Management);
		loyaltyView.setVisibility(View.VISIBLE);
		// The loyalty line is written once, from the city's buildingCount, and later refreshes do
		// not update it.
		loyaltyView.setText(String.format(getString(R.string.main_building_city_loyalty), 
				GameState.getCurrentCity().buildingCount));

		managementButton.setVisibility(View.VISIBLE);
		managementButton.setOnClickListener(this);
	}
}
