package com.zendezo.manager.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zendezo.manager.widget.webview.ZendezoWebViewBaseClient;

/**
 * Only load errors are handled here. Start and finish are ignored, so this listener never calls
 * showContent.
 */
class DataFragment$1 implements ZendezoWebViewBaseClient.OnWebViewLoadListener {
    final DataFragment fragment;

    DataFragment$1(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Retries the URL that failed, not the arena's page URL.
        this.fragment.showRetry(new DataFragment$1$1(this, failingUrl));
    }
}
