/*
 * Lists alliances page by page and opens the one the user selects. Paging and selection each run a
 * task that reports to the single listLoader callback, and each shows the progress overlay first.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.UnionListUnit;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceByIdTask;
import com.melrolio.kingdom.alliance.AllianceDetailTask;
import com.melrolio.kingdom.views.ListUpDownTemplate;
import com.melrolio.kingdom.views.PagePosition;

public class AllianceListActivity extends ListUpDownTemplate implements OnIndexSelectedListener{
	private ListView listView = null;
	RankingListAdapter adapter;
	int startPage = 0;
	/**
	 * currentPage starts at startPage 0. onDownClicked pre-increments, so the first down request
	 * asks for page 1, and an up from there asks for page 0 again; neither handler checks bounds
	 * here.
	 */
	int currentPage = startPage;
	private ActionCallback listLoader ;
	
	public AllianceListActivity()
	{
		listLoader = new AllianceListCallback(this, this, this);
	}
	
	@Override
	protected final void onDownClicked() {
		getProgressOverlay().show();
		new AllianceDetailTask(listLoader).execute( ++currentPage);		
	}
	
	@Override
	public final void onIndexSelected(int index) {
		getProgressOverlay().show();
		// The selected row's title is the value handed to AllianceByIdTask.
		UnionListUnit union = (UnionListUnit) adapter.getItem(index);
		new AllianceByIdTask(listLoader).execute(union.title);
	}
	
	@Override
	protected final void onUpClicked() {
		getProgressOverlay().show();
		new AllianceDetailTask(listLoader).execute( --currentPage);		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState);
		
		TextView tv = (TextView) findViewById(R.id.activity_template_title_bar);
		tv.setText(R.string.alliance_list);
				
		listView = (ListView) findViewById(R.id.listview_alliance);
		listView.setItemsCanFocus(true);
		adapter = new RankingListAdapter(this,this);
		listView.setAdapter(adapter);
		
		getProgressOverlay().show();
		new AllianceDetailTask(listLoader).execute( startPage);
		
		// The arrows start in the first-page state, matching the request for startPage.
		super.updateArrows(PagePosition.AT_FIRST);
	}
}
