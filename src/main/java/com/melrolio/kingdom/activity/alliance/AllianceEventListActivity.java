/*
 * Shows one page of alliance events of the kind given by the "type" extra and pages through them.
 * Each load runs an AllianceResourceTask with {type, page} that reports to eventsLoader. onCreate
 * fetches currentPage behind the progress overlay, while the up and down buttons request the
 * neighbouring page when pageStatus allows it.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceResourceTask;

public class AllianceEventListActivity extends KingdomActivty implements
		View.OnClickListener {
	private ListView listView = null;

	/**
	 * This class never reassigns currentPage after startup; queryPage records the page most
	 * recently requested.
	 */
	int currentPage = 1;
	int queryPage = 1;

	PageMode pageStatus = PageMode.AT_FIRST;
	private ImageButton upButton = null;
	private ImageButton downButton = null;
	private int type;

	MemberInfoAdapter adapter;

	private ActionCallback eventsLoader;

	public AllianceEventListActivity() {
		eventsLoader = new AllianceEventListCallback(this, this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUp: {
			Logger.info("Current page:" + currentPage + " Query page:"
					+ (currentPage - 1) + " mPageStatus:" + pageStatus);
			// AT_FIRST or ONE_PAGE blocks the up request; otherwise, e.g. on page 3, page 2 is
			// requested.
			if (pageStatus.equals(PageMode.AT_FIRST)
					|| pageStatus.equals(PageMode.ONE_PAGE))
				return;

			queryPage = currentPage - 1;
			new AllianceResourceTask(eventsLoader).execute(new Integer[] {
					type, queryPage });
		}
			break;
		case R.id.btnDown:
			Logger.info("Current page:" + currentPage + " Query page:"
					+ (currentPage + 1) + " mPageStatus:" + pageStatus);
			// AT_LAST or ONE_PAGE blocks the down request; unlike the first load, paging requests
			// do not show the progress overlay.
			if (pageStatus.equals(PageMode.AT_LAST)
					|| pageStatus.equals(PageMode.ONE_PAGE))
				return;

			queryPage = currentPage + 1;
			new AllianceResourceTask(eventsLoader).execute(new Integer[] {
					type, queryPage });
			break;
		case R.id.btnClose:
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_events_list);

		// A missing extra yields type 0.
		type = getIntent().getIntExtra("type", 0);

		listView = (ListView) findViewById(R.id.listview_alliance_events);
		listView.setItemsCanFocus(true);
		adapter = new MemberInfoAdapter(this);
		listView.setAdapter(adapter);

		upButton = (ImageButton) findViewById(R.id.btnUp);
		downButton = (ImageButton) findViewById(R.id.btnDown);
		Button backBtn = (Button) findViewById(R.id.btnClose);
		upButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		getProgressOverlay().show();
		new AllianceResourceTask(eventsLoader).execute(new Integer[] { type,
				currentPage });
		
	}
}
