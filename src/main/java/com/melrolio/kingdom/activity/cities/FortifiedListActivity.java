/*
 * Lists the player's fortified places and acts on a row's action. Action 1 shows the progress
 * overlay and sends a query with the place's x and y, passing 71, the code
 * FortifiedRequestCallback answers with a message dialog. Action 2 asks the player to confirm
 * resigning through FortifiedListClickListener. Other actions do nothing.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.FortifiedData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.world.IntPairQueryTask;

public class FortifiedListActivity extends KingdomActivty implements
		View.OnClickListener, OasisActionListener {
	
	private Context context;

	@Override
	public final void onAction(final int index, final int action) {
		
		// The row is looked up before the switch, so every action, including unhandled ones, needs
		// a valid index.
		FortifiedData city = (FortifiedData) adapter.getItem(index);
		
		switch(action) {
			
		case 1:
			getProgressOverlay().show();
			new IntPairQueryTask(this.callback, 71)
				.execute(city.x, city.y);
			break;
		case 2:
			// The listener is given this row's data, so the confirmation applies to the row that
			// raised it.
			showMessageDialog(
					getString(R.string.city_activity_fortified_resign_question),
					new FortifiedListClickListener(this, city));
			
			break;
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

		this.adapter = new FortifiedListAdapter(this, this);
		this.listView.setAdapter(adapter);

		((Button) findViewById(R.id.button_close)).setOnClickListener(this);
	}

	public ActionCallback callback = new FortifiedRequestCallback(this, this, this);

	private FortifiedListAdapter adapter;
	private ListView listView = null;
}
