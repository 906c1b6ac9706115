/*
 * Shop list screen that lists products through ShopListAdapter. It shows a progress overlay and
 * runs AllianceLoadTask, whose reply goes to ShopListHandler. Selecting a row opens
 * ProductionInfoActivity with that ProductItem as the PRODUCT_ITEM extra, which that activity
 * reads in onCreate. A second button calls into com.tapjoy.e, passing the user id.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.ProductItem;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.AllianceLoadTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ShopListActivty extends ActivityTemplate implements
		View.OnClickListener, OnShopItemSelectedListener {
	private ListView listView;
	ShopListAdapter shopAdapter;
	/**
	 * Created with the activity so the load task's reply can reach this screen.
	 */
	private ResponseHandler listHandler = new ShopListHandler(this);

	@Override
	public final void onLeftClick() {
		return;
	}

	@Override
	public final void onItemSelected(int position) {
		Intent i = new Intent(this, ProductionInfoActivity.class);
		// The position indexes the adapter's items, and the product goes into the intent as a
		// Serializable extra, matching getSerializableExtra on the receiving side.
		ProductItem product = (ProductItem) shopAdapter.getItem(position);
		i.putExtra("PRODUCT_ITEM", product);
		startActivity(i);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_earn_free_coins:
			com.tapjoy.e.a();
			com.tapjoy.e.a(GameState.getCityList().userId);
			com.tapjoy.e.a();
			com.tapjoy.e.b();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.setContentInBox(savedInstanceState, R.layout.shop_list);
		setTitleRes(R.string.shop_activity_shop);
		getLeftButton().setVisibility(View.INVISIBLE);

		Button earnCoins = (Button) findViewById(R.id.button_earn_free_coins);
		earnCoins.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listview_shop_list);
		shopAdapter = new ShopListAdapter(this, this);
		listView.setAdapter(shopAdapter);

		// Shown before the load starts, so the overlay covers the screen while the task runs.
		getProgressOverlay().show();
		new AllianceLoadTask(listHandler).execute();
	}

}
