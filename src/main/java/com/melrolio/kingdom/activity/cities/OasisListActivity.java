/*
 * Lists oases through ResourceListAdapter and acts on a row's action. Action 1 shows the overlay
 * and sends a query with the row's level and population, passing 71, with replies going to
 * OasisListCallback. Action 2 asks for confirmation through OasisClickListener, which holds the
 * row. Any other action closes the screen.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.CityStats;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.world.IntPairQueryTask;

public class OasisListActivity extends KingdomActivty implements
		View.OnClickListener, TroopActionListener {

	private Context context;

	@Override
	public final void onAction(final int index, final int action) {
		
		// The row is looked up before the switch, so even the closing default path needs a valid
		// row index.
		CityStats city = (CityStats) adapter.getItem(index);

		// The progress overlay is shown only for the request; the resign request shows it itself
		// once the player confirms.
		switch (action) {

		case 1:
			getProgressOverlay().show();
			new IntPairQueryTask(this.callback, 71)
				.execute(city.level, city.population);
			break;

		case 2:
			showMessageDialog(
					getString(R.string.city_activity_oasis_resign_question),
					new OasisClickListener(this, city));
			break;

		default:
			finish();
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

		this.adapter = new ResourceListAdapter(this, this);
		this.listView.setAdapter(adapter);

		((Button) findViewById(R.id.button_close)).setOnClickListener(this);
	}

	/**
	 * Created during construction, so it exists before any row action starts a task.
	 */
	public ActionCallback callback = new OasisListCallback(this, this, this);

	private ResourceListAdapter adapter;

	private ListView listView = null;
}
