/*
 * Runs the main city screen and holds the state other code reaches through its statics. onCreate
 * wires the buttons, takes over BillingRegistry's handler and starts the loads. refreshCityInfo
 * shows the progress overlay and starts the load tasks; refreshCity later redraws resources,
 * rebuilds the mission list and hides the overlay. The static helpers turn a result into a redraw
 * or a new load, and onDestroy undoes the static links only while they still point to this screen.
 */
package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.action.ActionsListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.buzz.BuzzConnectActivity;
import com.melrolio.kingdom.activity.chat.ChatMainActivity;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskListActivity;
import com.melrolio.kingdom.activity.letter.LettersListActivity;
import com.melrolio.kingdom.activity.maincity.CityLayout;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.pushservice.ServerpushServiceActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.activity.maincity.CityTask;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.data.response.ProductionResponse;
import com.melrolio.kingdom.protocol.data.response.TroopInfo;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.BaLoadTask;
import com.melrolio.kingdom.task.BuzzConnectTask;
import com.melrolio.kingdom.task.KingdomInfoLoadTask;
import com.melrolio.kingdom.task.PreferencesSyncTask;
import com.social.buzz.BuzzConnector;
import com.melrolio.kingdom.task.TaskQueueLoadTask;
import com.melrolio.kingdom.task.alliance.AllianceListAllTask;
import com.melrolio.kingdom.task.alliance.AllianceRefreshTask;

/**
 * The city screen: the city picture with its building hotspots, the resource bar and the list of
 * running tasks. It loads kingdom, city and task queue info when it opens and shows them when
 * their load broadcasts arrive.
 */
public class CityActivity extends KingdomActivty
{
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this screen, so
	 * destroying an older city screen does not clear a newer one.
	 */
	public static CityActivity instance = null;
	public static Context context = null;
	public static Context appContext = null;
	public static boolean hasNewLetters = false;

	int retryCount = 0;
	Handler handler = new CityHandler(this);
	CityLayout noticeView = null;
	/**
	 * Receives the kingdom info load started by refreshCityInfo.
	 */
	ResponseHandler cityCallback = new CityLoadHandler(this, this, this);
	/**
	 * One handler shared by the preference sync, the alliance refresh and list tasks and the
	 * social posting task.
	 */
	ResponseHandler allianceCallback = new CityRequestHandler(this, this);
	private final ResponseHandler shopHandler = new ShopHandler(this);

	private TextView woodText, stoneText, ironText, foodText, coinText;

	/** The screens nothing else opens, each behind one plain button. */
	private static final int[] SCREEN_BUTTONS = { R.id.city_resource, R.id.city_alliance, R.id.city_general,
			R.id.city_chat, R.id.city_letters, R.id.city_rank, R.id.city_actions, R.id.city_tasks, R.id.city_push, R.id.city_map };
	/**
	 * Parallel to SCREEN_BUTTONS: entry i is opened by button i, so both arrays must keep the same
	 * length and order.
	 */
	private static final Class<?>[] SCREENS = { ResourceActivity.class, AllianceActivity.class, GeneralActivity.class,
			ChatMainActivity.class, LettersListActivity.class, RankActivity.class, ActionsListActivity.class,
			KingdomTaskListActivity.class, ServerpushServiceActivity.class, MapActivity.class };

	private final View.OnClickListener screenButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A linear search over the ten ids; an id not in the array opens nothing.
			for (int i = 0; i < SCREEN_BUTTONS.length; i++)
				if (SCREEN_BUTTONS[i] == v.getId())
					startActivity(new Intent(CityActivity.this, SCREENS[i]));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city);
		instance = this;
		context = this;
		appContext = getApplicationContext();

		woodText = (TextView) findViewById(R.id.city_wood);
		stoneText = (TextView) findViewById(R.id.city_stone);
		ironText = (TextView) findViewById(R.id.city_iron);
		foodText = (TextView) findViewById(R.id.city_food);
		coinText = (TextView) findViewById(R.id.city_coin);
		noticeView = (CityLayout) findViewById(R.id.city_missions);
		// The mission view posts through this activity's handler.
		noticeView.setMissionHandler(handler);

		findViewById(R.id.city_refresh).setOnClickListener(new CityRefreshListener(this));
		findViewById(R.id.city_request).setOnClickListener(new CityRequestListener(this));
		findViewById(R.id.city_home).setOnClickListener(new CityHomeClickListener(this));
		findViewById(R.id.city_close).setOnClickListener(new CityCloseListener(this));
		// All ten screen buttons share one listener, which finds the screen by the clicked id.
		for (int i = 0; i < SCREEN_BUTTONS.length; i++)
			findViewById(SCREEN_BUTTONS[i]).setOnClickListener(screenButtonListener);

		// Verified purchases are shown here while the city is open (ShopHandler, 85).
		BillingRegistry.handler = shopHandler;
		refreshCityInfo(this);
		// The saved social switches: a network switched on without its session opens its connect screen (149).
		new PreferencesSyncTask(allianceCallback).execute(PreferenceManager.getDefaultSharedPreferences(this), new BuzzConnector());
		// The chat server's address (231) comes first; then 801, and its reply (96) starts the notice poll.
		new AllianceRefreshTask(allianceCallback, 80).execute();
	}

	@Override
	protected void onDestroy()
	{
		if (instance == this)
			instance = null;
		// Restores a plain handler only if the registry still holds this screen's, so a handler
		// set since by another screen stays.
		if (BillingRegistry.handler == shopHandler)
			BillingRegistry.handler = new ResponseMessageHandler();
		super.onDestroy();
	}

	/** Loads kingdom info (202), then city info (203) through cityCallback, the task queue (248) and rank info (963). */
	static void refreshCityInfo(CityActivity activity)
	{
		// Hidden again by refreshCity once a redraw runs.
		activity.getProgressOverlay().show();
		new KingdomInfoLoadTask(activity.cityCallback).execute();
		// The task queue and rank loads take no callback here.
		new TaskQueueLoadTask().execute();
		new BaLoadTask().execute();
	}

	static void refreshCityView(CityActivity activity)
	{
		activity.refreshCity();
	}

	/** A finished task changes the city, so everything is loaded again. */
	static void updateTaskProgress(CityActivity activity, int taskType)
	{
		// Each finished task, whatever its type, reloads everything.
		refreshCityInfo(activity);
		// A finished upgrade is posted (146) while a social switch is on.
		if (taskType == 10001 && (GameState.buzzConnected || GameState.facebookConnected))
			new BuzzConnectTask(activity.allianceCallback).execute(new BuzzConnector(), activity.getString(R.string.upgrade_sucessfully), "",
					activity.getString(R.string.app_name), new BuzzConnectActivity(), activity.getString(R.string.upgrade_sucessfully));
	}

	static void updateShopResult(CityActivity activity, Object data)
	{
		// The shop result object is not read; the bar is redrawn from GameState.
		activity.refreshResources();
	}

	/**
	 * The troop info argument is not read; the city is redrawn from GameState.
	 */
	static void access$200(CityActivity activity, TroopInfo info)
	{
		activity.refreshCity();
	}

	/**
	 * The production response is not read either.
	 */
	static void access$400(CityActivity activity, ProductionResponse response)
	{
		activity.refreshResources();
	}

	static void access$700(CityActivity activity)
	{
		// Starts the alliance list load, whose result returns to allianceCallback.
		new AllianceListAllTask(activity.allianceCallback).execute();
	}

	static void access$900(CityActivity activity)
	{
		activity.refreshCity();
	}

	void onStatusReport()
	{
		refreshCity();
	}

	@Override
	protected void onRefresh()
	{
		refreshCity();
	}

	void refreshCity()
	{
		refreshResources();
		CityDetailUnit city = GameState.getCurrentCity();
		// The list is rebuilt from scratch on each redraw: cleared, then one CityTask per unit, so
		// no mission from an earlier redraw remains.
		noticeView.clearMissions();
		if (city != null)
		{
			// getAllUnits yields Objects; each must be a TaskQueueUnit or the cast throws
			// ClassCastException.
			for (Object unit : city.getAllUnits())
				noticeView.addMission(new CityTask((TaskQueueUnit) unit));
		}
		// Called even when there is no current city, so the overlay is hidden whether or not a
		// city was loaded.
		hideLoadingProgress();
	}

	void refreshResources()
	{
		CityDetailUnit city = GameState.getCurrentCity();
		// With no current city the texts keep their last values.
		if (city == null)
			return;
		woodText.setText(String.valueOf(city.wood));
		stoneText.setText(String.valueOf(city.stone));
		ironText.setText(String.valueOf(city.iron));
		foodText.setText(String.valueOf(city.food));
		// Coins are read from the city list rather than the current city.
		coinText.setText(String.valueOf(GameState.getCityList().coins));
	}
}
