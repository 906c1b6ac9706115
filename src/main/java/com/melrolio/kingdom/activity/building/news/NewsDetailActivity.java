/*
 * Shows one news item in a WebView using the extras DetailClickListener puts in the intent.
 * Content starting with "http" is loaded as a URL, other content as inline HTML, and null or empty
 * content shows a fixed error text. The left button becomes a "download" button only when the ads
 * extra is an http URL. The progress overlay is shown last, and NewsWebChromeClient hides it when
 * loading reaches 100.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class NewsDetailActivity extends ActivityTemplate{

	private WebView webView;
	String adsUrl;
	private View.OnClickListener adsClickListener = new AdsClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInBox(savedInstanceState, R.layout.news_detail);
		
		getLeftButton().setVisibility(View.INVISIBLE);
		
		setTitleRes(R.string.news_detail_title);
				
		webView = (WebView)findViewById(R.id.webView_news_detailt);
		webView.requestFocus();
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
	    webSettings.setAppCacheMaxSize(10240L);
		// Uses a cached copy whenever one exists, even if stale, and goes to the network only when
		// none does.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setWebChromeClient(new NewsWebChromeClient(this));
		
		
		Intent intent = getIntent();
		// getExtras is null for an intent without extras, so this screen expects to be started
		// with the extras set, as DetailClickListener does.
		String content = intent.getExtras().getString("NEWS_CONTENT_KEY");
		adsUrl = intent.getExtras().getString("NEWS_ADS_URL");
		
		if(adsUrl == null || "".equals(adsUrl) || !URLUtil.isHttpUrl(adsUrl))
		{
			getLeftButton().setVisibility(View.INVISIBLE);
		}
		else
		{
			getLeftButton().setVisibility(View.VISIBLE);
			getLeftButton().setText("download");
			getLeftButton().setOnClickListener(this.adsClickListener);
		}
		
		if(content == null || "".equals(content))
		{
			webView.loadData("sorry content error!!!", "text/html", "utf-8");
		}
		else
		{
			// This prefix also matches https links, so those are loaded by URL as well.
			if(content.startsWith("http"))
			{
				webView.loadUrl(content);
			}
			else
			{
				webView.loadData(content, "text/html", "utf-8");
			}
		}
		
		getProgressOverlay().show();
		
	}

	@Override
	public final void onLeftClick() {
		
	}

}
