/*
 * Opens NewsDetailActivity for the row view it was built with, passing that view's content and ads
 * URL under the two keys the detail screen reads. Each value is read at click time, so it is
 * whatever the adapter last set, or null if it never set one.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.view.View;

final class DetailClickListener implements View.OnClickListener
{
	private NewsCenterItemView itemView;
	
	DetailClickListener(NewsCenterItemView view)
	{
		this.itemView = view;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(itemView.context, NewsDetailActivity.class);
		intent.putExtra("NEWS_CONTENT_KEY", itemView.content);
		intent.putExtra("NEWS_ADS_URL", itemView.adsUrl);
		itemView.context.startActivity(intent);
	}

}
