/*
 * Builds a three-tab screen whose tabs, tagged "city", "fortified" and "oasis", each host an
 * activity started from an Intent: the city list, the fortified list and the oasis list. Each
 * tab's indicator is a separate view inflated from its own layout.
 */
package com.melrolio.kingdom.activity.cities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.melrolio.kingdom.activity.R;

public class CitiesActivty extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		TabHost tabHost = getTabHost();
		tabHost.setBackgroundResource(R.drawable.activity_template_background);

		Intent cityIntent = new Intent(this, CitiesListActivity.class);
		LayoutInflater.from(this).inflate(R.layout.cities_list, tabHost.getTabContentView(), true);
		// Inflated with no parent so the view stands alone and can be handed to setIndicator; tabs
		// appear in the order added, and the first one added is shown initially.
		View cityIndicator = LayoutInflater.from(this).inflate(R.layout.textview_city, null); 
		
		tabHost.addTab(tabHost.newTabSpec("city").setIndicator(cityIndicator).setContent(
				cityIntent));
		
		Intent fortifiedIntent = new Intent(this, FortifiedListActivity.class);
		View fortifiedIndicator = LayoutInflater.from(this).inflate(R.layout.textview_fortified, null); 
		
		tabHost.addTab(tabHost.newTabSpec("fortified").setIndicator(fortifiedIndicator).setContent(
				fortifiedIntent));
		
		Intent oasisIntent = new Intent(this, OasisListActivity.class);
		View oasisIndicator = LayoutInflater.from(this).inflate(R.layout.textview_oasis, null); 
        
        tabHost.addTab(tabHost.newTabSpec("oasis").setIndicator(oasisIndicator).setContent(
        		oasisIntent));
	}

}
