/*
 * Feeds the news list with NewsCenterItemView rows and gives each one a running countdown. For
 * each position it sets title and description, turns the item's end time into milliseconds left,
 * writes the first countdown text and starts a NewsCountdownTimer that keeps updating it. It then
 * hands the row its content and, when a token is present, its ads URL. The adapter is its timers'
 * CountDownCallback but does nothing when one finishes.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.CountDownCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class NewsListAdapter extends BaseAdapter implements CountDownCallback
{

    // the news list
    private ArrayList items;

    // the context
    private Context context;


    public NewsListAdapter(Context context)
    {
        this.items = null;
        this.context = context;
    }

    @Override
    public final void onTimerFinished(int position)
    {

    }

    // set new data
    public final void setItems(ArrayList items)
    {
        // Keeps the caller's list itself; getCount and getView read it directly, so
        // notifyDataSetChanged must follow any change.
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return (null != items) ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position)
    {
        return (null != items) ? (NewsItem)items.get(position) : null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        NewsCenterItemView itemView;

        if (convertView == null)
        {

            itemView = new NewsCenterItemView(context);
        }
        else
        {

            itemView = (NewsCenterItemView) convertView;
        }

        NewsItem item = (NewsItem)items.get(position);
		if (item.getIsHeadLine().equals("1")) {
			itemView.titleView.setTextColor(Color.RED);
		}
        itemView.titleView.setText(item.getTitle());
        itemView.descriptionView.setText(item.getDescription());

		Date queryDate = null;
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		try {
			// endTime is whole seconds, so "1700" becomes 1,700,000 ms. A missing or non-numeric
			// value throws, the stack trace is printed, and queryDate stays null, giving end -1.
			Date date = new Date(
					Long.parseLong(item.getEndTime()) * 1000);
			// Formatting and parsing with the same GMT+0 formatter drops the milliseconds and
			// gives back the same instant in whole seconds.
			String dateStr = sdf.format(date).toString();

			queryDate = sdf.parse(dateStr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		long end = (null != queryDate) ? queryDate.getTime() : -1;

		long now = 0;
		try {
			// Same round trip in the default zone, so the current time also loses its milliseconds
			// and both values are whole seconds.
			sdf.setTimeZone(TimeZone.getDefault());
			queryDate = sdf.parse(sdf.format(new Date(System
					.currentTimeMillis())));
		} catch (ParseException e) {
			e.printStackTrace();
			queryDate = null;
		}
		now = queryDate.getTime();

		// An unreadable end time shows 0 left, and an end already passed gives a negative value
		// that is passed on unchanged. Example: end 1,700,000 and now 1,640,000 leave 60,000 ms.
		long remaining = (end >= 0) ? end - now : 0;
		itemView.countdownView.setText(context.getResources().
				getString(R.string.news_to_end_time)
						+ TextHelper.formatTime(remaining));


		// The timer writes with the same prefix as the first text, so the row keeps one layout
		// from the first second on.
		String format = context.getResources().getString(R.string.news_to_end_time)
                + " %1$s";

        // create new timer
        NewsCountdownTimer task = new NewsCountdownTimer(this, this, position, itemView, remaining, format);

        task.start();
        
        if(item.getToken() != null && !"".equals(item.getToken()))
        {
        	itemView.setAdsUrl(item.getParam2());
        }

        itemView.setContent(item.getContent());
		
        // update
        itemView.invalidate();

        return itemView;
    }
    
  
}
