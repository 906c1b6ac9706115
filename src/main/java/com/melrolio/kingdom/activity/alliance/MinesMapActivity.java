/*
 * Shows the alliance mine map. When the player's group name is already known, loadMines binds the
 * map view and requests mine data with AllianceSelfTask; otherwise AllianceLeaveTask runs first.
 * Every request reports to the single MinesMapRequestCallback, and a matching result from a child
 * screen reloads the data with the same task type.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceLeaveTask;
import com.melrolio.kingdom.alliance.AllianceSelfTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MinesMapActivity extends ActivityTemplate {
	MinesMapView mapView = null;
	Context context = null;

	public ActionCallback callback = new MinesMapRequestCallback(this, this,
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 65537 asks for the mines to be loaded again
		if (resultCode == 65537) {
			com.melrolio.kingdom.logging.Logger.info("on reload mines info");
			getProgressOverlay().show();
			// Same task type as in loadMines, but built with 289 instead of 276.
			new AllianceSelfTask(callback,
					289).execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentInBox(savedInstanceState, R.layout.alliance_mines_map);
		context = this;
		// With no alliance info loaded yet (257), that load runs first and the map setup is left to
		// callback.
		if (ServerRequests.getGameState().groupName != null) {
			loadMines();
		} else {
			getProgressOverlay().show();
			new AllianceLeaveTask(callback).execute();
		}

	}

	/**
	 * Sets the title, hides the left button and binds mapListener to the map before requesting
	 * data; a later call binds the same listener again.
	 */
	final void loadMines() {
		ActionCallback mCallback = callback;
		setTitleRes(R.string.alliance_mine_activity_title);
		getLeftButton().setVisibility(View.INVISIBLE);
		mapView = (MinesMapView) findViewById(R.id.viewAllianceMap);
		mapView.setOnMineClickListener(mapListener);

		getProgressOverlay().show();
		new AllianceSelfTask(mCallback,
				276).execute();
	}

	/**
	 * Field initializers run when the object is constructed, before onCreate, so mapListener is
	 * already set when loadMines binds it.
	 */
	private OnPageSelectedListener mapListener = new MinesMapItemClickListener(
			this);

	@Override
	public final void onLeftClick() {

	}
}
