package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.maincity.CityLayout;
import com.melrolio.kingdom.activity.maincity.CityTask;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.data.response.ProductionResponse;
import com.melrolio.kingdom.protocol.data.response.TroopInfo;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.KingdomInfoLoadTask;
import com.melrolio.kingdom.task.TaskQueueLoadTask;

/**
 * The city screen: the city picture with its building hotspots, the resource bar and the list of
 * running tasks. It loads kingdom, city and task queue info when it opens and shows them when
 * their load broadcasts arrive.
 */
public class CityActivity extends KingdomActivty
{
	public static CityActivity instance = null;
	public static Context context = null;
	public static Context appContext = null;
	public static boolean hasNewLetters = false;

	int retryCount = 0;
	Handler handler = new CityHandler(this);
	CityLayout noticeView = null;
	ResponseHandler cityCallback = new CityLoadHandler(this, this, this);
	ResponseHandler allianceCallback = new CityRequestHandler(this, this);

	private TextView woodText, stoneText, ironText, foodText, coinText;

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
		noticeView.setMissionHandler(handler);

		findViewById(R.id.city_refresh).setOnClickListener(new CityRefreshListener(this));
		findViewById(R.id.city_request).setOnClickListener(new CityRequestListener(this));
		findViewById(R.id.city_home).setOnClickListener(new CityHomeClickListener(this));
		findViewById(R.id.city_close).setOnClickListener(new CityCloseListener(this));
		findViewById(R.id.city_resource).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(CityActivity.this, ResourceActivity.class));
			}
		});

		refreshCityInfo(this);
	}

	@Override
	protected void onDestroy()
	{
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/** Loads kingdom info (202), then city info (203) through cityCallback, and the task queue (248). */
	static void refreshCityInfo(CityActivity activity)
	{
		activity.getProgressOverlay().show();
		new KingdomInfoLoadTask(activity.cityCallback).execute();
		new TaskQueueLoadTask().execute();
	}

	static void refreshCityView(CityActivity activity)
	{
		activity.refreshCity();
	}

	/** A finished task changes the city, so everything is loaded again. */
	static void updateTaskProgress(CityActivity activity, int taskType)
	{
		refreshCityInfo(activity);
	}

	static void updateShopResult(CityActivity activity, Object data)
	{
		activity.refreshResources();
	}

	static void access$200(CityActivity activity, TroopInfo info)
	{
		activity.refreshCity();
	}

	static void access$400(CityActivity activity, ProductionResponse response)
	{
		activity.refreshResources();
	}

	static void access$700(CityActivity activity)
	{
		activity.refreshCity();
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
		noticeView.clearMissions();
		if (city != null)
		{
			for (Object unit : city.getAllUnits())
				noticeView.addMission(new CityTask((TaskQueueUnit) unit));
		}
		hideLoadingProgress();
	}

	void refreshResources()
	{
		CityDetailUnit city = GameState.getCurrentCity();
		if (city == null)
			return;
		woodText.setText(String.valueOf(city.wood));
		stoneText.setText(String.valueOf(city.stone));
		ironText.setText(String.valueOf(city.iron));
		foodText.setText(String.valueOf(city.food));
		coinText.setText(String.valueOf(GameState.getCityList().coins));
	}
}
