/*
 * Drives the progress overlay from page loads, shown on start and hidden on finish. Any navigation
 * whose URL contains the callback scheme is intercepted: the full URL goes to BuzzConnectActivity
 * as the "url" extra, which onNewIntent reads, and this screen finishes.
 */
package com.melrolio.kingdom.activity.buzz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OAuthWebViewClient extends WebViewClient {
    private OAuthActivity activity = null;

    OAuthWebViewClient(OAuthActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.getProgressOverlay().hide();
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.getProgressOverlay().show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // A substring test, so the scheme matches anywhere in the URL, including callbacks that
        // carry query parameters.
        if (url.contains("buzz-castlerealm:///")) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);

            intent.setClass(activity.context, BuzzConnectActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return true;
        } else {
            // Other URLs are loaded into the same view rather than handed to an outside browser.
            view.loadUrl(url);
            return false;
        }

    }

}
