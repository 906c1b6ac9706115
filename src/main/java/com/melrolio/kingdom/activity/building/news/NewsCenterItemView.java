/*
 * Draws one row of the news list. It inflates news_center_item into itself and exposes its title,
 * description and countdown text views so NewsListAdapter and NewsCountdownTimer can fill them. It
 * also holds the content and ads URL that DetailClickListener sends to the detail screen when the
 * detail button is pressed.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

/**
 * news center item view
 */
public final class NewsCenterItemView extends LinearLayout
{
    // title
    public TextView titleView;
    public TextView descriptionView;
    public TextView countdownView;
    private Button detailButton;
    public Context context;
    String adsUrl;
    String content;


    
    /**
     * Built during field initialization, before the constructor body runs. DetailClickListener
     * only stores this view and reads content and adsUrl on each click, so the values the adapter
     * sets later are the ones sent.
     */
    private View.OnClickListener detailClickListener = new DetailClickListener(this);
    
    
    public NewsCenterItemView(Context context)
    {
        super(context);
        this.context = context;
        
        LayoutInflater.from(context).inflate(R.layout.news_center_item, this, true);
        
        this.titleView = (TextView)findViewById(R.id.textview_news_title);
        this.descriptionView = (TextView)findViewById(R.id.textview_news_description);
        this.countdownView = (TextView)findViewById(R.id.textview_news_countdown);
        this.detailButton = (Button)findViewById(R.id.button_news_detail);
        
        detailButton.setOnClickListener(detailClickListener);
        
    }
    
    public final void setAdsUrl(String url)
    {
    	adsUrl = url;
    }

    public final void setContent(String content)
    {
    	this.content = content;
    }
    
}
