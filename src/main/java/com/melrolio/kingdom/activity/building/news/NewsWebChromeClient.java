/*
 * Hides the detail screen's progress overlay once the WebView reports loading at 100; lower values
 * only reach the base class. Focus requests pass to the base class unchanged.
 */
package com.melrolio.kingdom.activity.building.news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class NewsWebChromeClient extends WebChromeClient {
    private NewsDetailActivity activity;

    NewsWebChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            // hide progress overlay
            activity.getProgressOverlay().hide();
        }
    }

    @Override
    public final void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

}
