/*
 * Shows the news list screen. It builds the layout and a NewsListAdapter, shows the progress
 * overlay, then starts a CzByIdTask for action 291; NewsCenterHandler fills the adapter when the
 * reply arrives. The handler is created in a field initializer and receives this activity three
 * times: as the owner, the dialog host and the progress host.
 */
package com.melrolio.kingdom.activity.building.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.CzByIdTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class NewsCenterActivity extends ActivityTemplate
{
    
	ListView listView = null;
	NewsListAdapter adapter = null;
	
	
	private ActionCallback callback = new NewsCenterHandler(this, this, this);
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.setContentInBox(savedInstanceState, R.layout.news_center);
		
		listView = (ListView)findViewById(R.id.news_list_view);
		
		setTitleRes(R.string.news_title);
		
		getLeftButton().setVisibility(View.INVISIBLE);

		adapter = new NewsListAdapter(this);
		
		listView.setAdapter(adapter);

		
		getProgressOverlay().show();
		
		new CzByIdTask(callback, 291)
				.execute(0);

	}

	@Override
	public final void onLeftClick() 
	{
		
	}

}
