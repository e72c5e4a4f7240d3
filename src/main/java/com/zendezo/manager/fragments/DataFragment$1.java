package com.zendezo.manager.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zendezo.manager.widget.webview.ZendezoWebViewBaseClient;

/**
 * Start is ignored. A load error offers a retry; a load that finishes without one shows the page.
 */
class DataFragment$1 implements ZendezoWebViewBaseClient.OnWebViewLoadListener {
    final DataFragment fragment;
    boolean failed;

    DataFragment$1(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // WebView also finishes a failed load, right after onReceivedError.
        if (!failed) this.fragment.showContent();
        failed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failed = true;
        // Retries the URL that failed, not the arena's page URL.
        this.fragment.showRetry(new DataFragment$1$1(this, failingUrl));
    }
}
