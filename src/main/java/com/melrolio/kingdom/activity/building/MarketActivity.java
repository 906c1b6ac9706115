/*
 * Marketplace screen built on the TabHost: buy, sell and my-listings tabs. Each tab hosts its own
 * activity through an Intent and uses an indicator view inflated from its own layout.
 * onActivityResult only logs the codes before the default handling.
 */
package com.melrolio.kingdom.activity.building;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketMyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellList;
import com.melrolio.kingdom.logging.Logger;

public class MarketActivity extends TabActivity {
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logInfo("MarketActivity", "request Code is3" + requestCode + "result code is"
				+ resultCode);
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost host = getTabHost();
		host.setBackgroundResource(R.drawable.activity_template_background);
		TabHost.TabSpec spec;
		Intent intent;

		// BuyList ObjTab
		intent = new Intent(this, MarketBuyList.class);

		// The tag string identifies the tab within the host.
		spec = host
				.newTabSpec("buy")
				.setIndicator(
						LayoutInflater.from(this).inflate(R.layout.textview_buy, null))
				.setContent(intent);
		host.addTab(spec);

		// Sell List ObjTab
		intent = new Intent(this, MarketSellList.class);

		spec = host
				.newTabSpec("sell")
				.setIndicator(
						LayoutInflater.from(this).inflate(R.layout.textview_sell, null))
				.setContent(intent);
		host.addTab(spec);

		// myList
		intent = new Intent(this, MarketMyList.class);

		// Tab tags are "buy", "sell" and "Mylisted"; this is the third tab.
		spec = host
				.newTabSpec("Mylisted")
				.setIndicator(
						LayoutInflater.from(this).inflate(R.layout.textview_my_listed, null))
				.setContent(intent);
		host.addTab(spec);

	}

}
