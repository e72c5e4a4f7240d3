/*
 * Forwards a WebView's page start, finish and error events to an optional OnWebViewLoadListener
 * and routes link clicks. Web links load in the same view, and other schemes go to whatever app
 * handles them.
 */
package com.zendezo.manager.widget.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ZendezoWebViewBaseClient extends WebViewClient{
    public interface OnWebViewLoadListener {
        void onPageFinished(WebView webview, String url);
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
        void onPageStarted (WebView webview, String url, Bitmap favicon);
    }

    private OnWebViewLoadListener loadListener;

    /**
     * Stays null when the no-argument constructor is used, and nothing in this class reads it.
     */
    protected Context context;

    public ZendezoWebViewBaseClient() {
    }

    public ZendezoWebViewBaseClient(Context context) {
        this.context = context;
    }

    public void setLoadListener(OnWebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The listener hears about the finished page before the base class handles it; for errors
        // below, the order is reversed.
        if ( loadListener != null ) {
            loadListener.onPageFinished(webView, url);
        }

        super.onPageFinished(webView, url);

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if ( loadListener != null ) {
            loadListener.onPageStarted(webView, url, favicon);
        }

        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if ( loadListener != null ) {
            loadListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Phone, SMS and mail links go to the app that handles them.
        if (!URLUtil.isNetworkUrl(url)) {
            // For example, a tel: link becomes an ACTION_VIEW intent. When no app can take it, the
            // exception is dropped and the true result still stops the WebView from loading the
            // link itself.
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
            }
            return true;
        }
        // Every web link opens in this same view. Returning true skips the default handling. When
        // view is a ZendezoWebView, its loadUrl rewrites the session cookies first.
        view.loadUrl(url);
        return true;
    }
}
