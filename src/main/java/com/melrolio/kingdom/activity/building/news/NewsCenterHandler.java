/*
 * Fills NewsCenterActivity's list when the reply for action 291 arrives. The entries come from
 * NewsFetcher.fetchNews, not from the response object.
 */
package com.melrolio.kingdom.activity.building.news;

import android.view.View;

import com.melrolio.kingdom.protocol.NewsFetcher;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

/**
 * news centre handles
 */
final class NewsCenterHandler extends ActionCallback
{
	
    private NewsCenterActivity activity;

    NewsCenterHandler(NewsCenterActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost)
    {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(int action, Response response)
    {
		
		switch (action) 
		{
			case 291:
			{				
	            // listView and adapter are assigned in the activity's onCreate, so this branch
	            // relies on onCreate having run before the reply comes back.
	            activity.listView.setVisibility(View.GONE);
	        
				activity.adapter.setItems(NewsFetcher.fetchNews());
				
	            activity.adapter.notifyDataSetChanged();
	        
				activity.registerForContextMenu(activity.listView);
	            
				activity.listView.setVisibility(View.VISIBLE);
				
				
			}
				break;
	
			default:
				break;
		}
	}
    

}
