/*
 * Lists the player's cities and acts on a row's action. Action 1 makes that city current,
 * refreshes game data and closes; actions 3 and 2 open the dispatch and transport pickers for that
 * row. The picker results come back through onActivityResult, which looks up the remembered row
 * and starts a DispatchTask or TransportTask with the city's coordinates and the chosen amounts,
 * reporting to the shared callback. Any other action closes the screen.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.world.DispatchTask;
import com.melrolio.kingdom.task.world.TransportTask;

public class CitiesListActivity extends KingdomActivty implements
		View.OnClickListener, CityActionListener {

	private Context context;

	@Override
	public final void onAction(final int index, final int action) {
		switch (action) {

		case 1:
			
			GameState.setCurrentCityIndex(index);
			MilitaryManager.reset();
			GameState.refreshData(7);
			finish();
			
			break;
		case 3:
			
			// The row is remembered across the picker launch because onActivityResult receives
			// only the request code and data, not the row. It stays -1 until a row is picked.
			selectedPosition = index;
			
			// let the player pick the troops to dispatch.
			Intent data = new Intent(this, CitiesDispatchActivity.class);
			data.putExtra("activity_type", 0);
			
			startActivityForResult(data, 5002);
			
			break;
		case 2:

			selectedPosition = index;
			startActivityForResult(new Intent(this,
					CitiesTransportActivity.class), 5001);
			break;
		default:
			finish();
			break;
		}
	}

	private int selectedPosition = -1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled pickers return RESULT_CANCELED and are ignored, so no request is sent and no
		// overlay is shown.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5001: {
				int wood = data.getIntExtra(CitiesTransportActivity.woodExtra,
						0);
				int stone = data.getIntExtra(
						CitiesTransportActivity.stoneExtra, 0);
				int iron = data.getIntExtra(CitiesTransportActivity.ironExtra,
						0);
				int crop = data.getIntExtra(CitiesTransportActivity.cropExtra,
						0);

				// Uses selectedPosition from the row that launched the picker; the amounts are
				// read under the key constants CitiesTransportActivity defines.
				CityDetailUnit city = (CityDetailUnit) adapter
						.getItem(selectedPosition);

				// The overlay goes up before the task starts, so it is visible while the request
				// runs.
				getProgressOverlay().show();
				new TransportTask(this.callback).execute(city.x, city.y, wood, stone,
						iron, crop);
			}
				break;
			case 5002: {
				int infantry = data.getIntExtra("infantry_quantity", 0);
				int cavalry = data.getIntExtra("cavalry_quantity", 0);
				int archer = data.getIntExtra("archer_quantity", 0);
				int catapult = data.getIntExtra("catapult_quantity", 0);

				CityDetailUnit city = (CityDetailUnit) adapter.getItem(selectedPosition);

				getProgressOverlay().show();
				new DispatchTask(this.callback, 70).execute(city.x, city.y,
						infantry, cavalry, archer, catapult);
			}
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.button_close:
			finish();
			break;

		default:
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cities_list);

		this.context = this;

		this.listView = (ListView) findViewById(R.id.listview_cities);
		this.listView.setItemsCanFocus(true);

		this.adapter = new CityListAdapter(this, this);
		this.listView.setAdapter(adapter);

		((Button) findViewById(R.id.button_close)).setOnClickListener(this);
	}

	/**
	 * Created during construction, so it exists before any row action starts a task.
	 */
	private ActionCallback callback = new CitiesListCallback(this, this, this);

	private CityListAdapter adapter;

	private ListView listView = null;
}
