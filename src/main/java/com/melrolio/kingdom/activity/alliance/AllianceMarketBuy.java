/*
 * Hosts four resource icons that each embed an AllianceMarketBuyGoodsList in container, passing
 * "buy type" 1001 for wood, 1002 for stone, 1003 for iron and 1004 for food. onCreate shows the
 * wood list and marks the wood icon. onClick swaps in the chosen list and moves the selection.
 * Each start uses FLAG_ACTIVITY_CLEAR_TOP and an id of its own, so the local activity manager keys
 * one embedded list per id.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class AllianceMarketBuy extends ActivityGroup implements View.OnClickListener {

	private Context context = null;

	private TextView titleLabel = null;

	private LinearLayout container = null;

	private ImageView woodIcon = null;
	private ImageView stoneIcon = null;
	private ImageView ironIcon = null;
	private ImageView foodIcon = null;

	/**
	 * Clears all four selected states before setting one, so at most one icon is selected; an
	 * unknown id leaves none selected.
	 */
	private void highlightResource(int id) {
		woodIcon.setSelected(false);
		stoneIcon.setSelected(false);
		ironIcon.setSelected(false);
		foodIcon.setSelected(false);

		switch (id) {
		case R.id.imgWood:
			woodIcon.setSelected(true);
			break;
		case R.id.imgStone:
			stoneIcon.setSelected(true);
			break;
		case R.id.imgIron:
			ironIcon.setSelected(true);
			break;
		case R.id.imgFood:
			foodIcon.setSelected(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.imgWood:
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1001);
			// The previous list's view is removed before the new window's decor view is added,
			// leaving one list in the container.
			container.removeAllViews();
			Window w00 = getLocalActivityManager().startActivity("wood",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			container.addView(w00.getDecorView());

			break;
		case R.id.imgStone:
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1002);
			container.removeAllViews();

			Window w01 = getLocalActivityManager().startActivity("stone",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			container.addView(w01.getDecorView());

			break;
		case R.id.imgIron:
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1003);
			container.removeAllViews();

			Window w02 = getLocalActivityManager().startActivity("iron",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			container.addView(w02.getDecorView());
			break;
		case R.id.imgFood:
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1004);
			container.removeAllViews();

			Window w03 = getLocalActivityManager().startActivity("food",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			container.addView(w03.getDecorView());
			break;

		}
		// Runs for every click after the switch, so the highlight follows the tapped icon.
		highlightResource(v.getId());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_market_buy);

		// Assigned before the icons get their listeners, because onClick builds its intents from
		// it.
		context = this;

		titleLabel = (TextView) findViewById(R.id.labelTitle);
		titleLabel.setText(getString(R.string.market_activity_buy));
		woodIcon = (ImageView) findViewById(R.id.imgWood);
		stoneIcon = (ImageView) findViewById(R.id.imgStone);
		ironIcon = (ImageView) findViewById(R.id.imgIron);
		foodIcon = (ImageView) findViewById(R.id.imgFood);

		woodIcon.setOnClickListener(this);
		stoneIcon.setOnClickListener(this);
		ironIcon.setOnClickListener(this);
		foodIcon.setOnClickListener(this);

		container = (LinearLayout) findViewById(R.id.containerLayout);

		container.removeAllViews();
		Intent intent = new Intent(context, AllianceMarketBuyGoodsList.class);

		intent.putExtra("buy type", 1001);
		// The initial wood list is started under the id "achievement", not "wood", so a later tap
		// on the wood icon starts it under a separate id.
		Window w = getLocalActivityManager().startActivity(
				"achievement",
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		container.addView(w.getDecorView());

		highlightResource(R.id.imgWood);
	}

}
