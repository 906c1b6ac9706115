package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The news detail "download" button: opens the news item's ads URL in the browser.
 */
final class AdsClickListener implements View.OnClickListener
{
	private NewsDetailActivity activity;

	AdsClickListener(NewsDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// adsUrl is read on each click, so the value set last is the one opened.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adsUrl)));
	}

}
