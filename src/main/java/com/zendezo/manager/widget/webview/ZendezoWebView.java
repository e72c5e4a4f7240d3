/*
 * WebView set up for the app's web pages, with JavaScript and DOM storage enabled, a tagged user
 * agent, a cache mode chosen from connectivity at construction time and a script bridge. When a
 * user and a sign are both stored, each loadUrl call first replaces the cookie store with that
 * user's session cookies. Page titles reach an OnWebViewListener through the inner
 * WebChromeClient. Page load events go through ZendezoWebViewBaseClient to an
 * OnWebViewLoadListener.
 */
package com.zendezo.manager.widget.webview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;
import com.zendezo.manager.utils.PreferencesUtils;

import io.nothing.utils.ActivityUtils;

public class ZendezoWebView extends WebView {
    static final String TAG = ZendezoWebView.class.getSimpleName();
    private Context context;

    private ZendezoWebViewBaseClient client;
    /**
     * Only assigned and checked in setOnWebViewLoadListener, which hands it on to the client.
     */
    private ZendezoWebViewBaseClient.OnWebViewLoadListener loadListener;

    public static interface OnWebViewListener {
        void onTitleReceived(WebView view, String title);
    }

    /**
     * Package-visible so that the static WebChromeClient can read it through its webView
     * reference.
     */
    OnWebViewListener webViewListener;

    public ZendezoWebView(Context context) {
        super(context);
        init(context);
    }

    public ZendezoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Debugging is a static, process-wide setting, so this turns it off for every WebView in
        // the app on API 20 and above.
        if (Build.VERSION.SDK_INT > 19) {
            ZendezoWebView.setWebContentsDebuggingEnabled(false);
        }

        this.setWebChromeClient(new WebChromeClient(this));
        this.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);

        // Pages see the default agent followed by "; ZendezoBrowser/" and the app's version name.
        s.setUserAgentString(s.getUserAgentString() + "; ZendezoBrowser/" + ActivityUtils.getVersionName(context));
        Log.d("UA", s.getUserAgentString());

        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setAppCacheEnabled(true);
        this.getSettings().setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath());

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Serve from cache when offline
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = (activeNetwork != null) &&
                activeNetwork.isConnected();
        // The mode is fixed here, and a later change in connectivity does not switch it.
        if (isConnected) {
            this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Kept in a field so that setOnWebViewLoadListener can attach a listener later.
        client = new ZendezoWebViewBaseClient(context);
        setWebViewClient(client);


        setWebChromeClient(new WebChromeClient(this));
        // Page scripts reach this object as window.zendezoBrowserInvoker. From API 17, only
        // @JavascriptInterface methods are callable.
        addJavascriptInterface(new ZendezoBrowserObject(this), "zendezoBrowserInvoker");
    }

    @Override
    public void loadUrl(String url) {
        // Without both a stored user and a sign, the cookie store is left untouched and the URL
        // loads as it is.
        User user = PreferencesUtils.getUser();
        Sign sign = PreferencesUtils.getSign();
        if (user != null && sign != null) {
            String cookies[] = new String[] {
                    String.format("qballid=%s", user.qballid),
                    String.format("skey=%s", sign.skey)
            };

            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            // Every cookie the WebView holds is cleared, not just the two session cookies, before
            // those two are written again.
            cookieManager.removeAllCookie();
            cookieManager.setAcceptCookie(true);

            for (int i=0; i<cookies.length; i++) {
                // A Max-Age of 604800 seconds is 7 days, and the Domain attribute with a leading
                // dot makes the cookies visible to the site's subdomains as well.
                cookieManager.setCookie("portal.example", cookies[i] + ";Max-Age=604800;Domain=.portal.example;Path = /");
            }
        }

        super.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setOnWebViewListener(OnWebViewListener webViewListener) {
        this.webViewListener =  webViewListener;
    }

    public void setOnWebViewLoadListener(ZendezoWebViewBaseClient.OnWebViewLoadListener listener) {
        this.loadListener = listener;

        // A null listener is not forwarded, so the client keeps whichever listener it had before.
        if ( loadListener != null ) {
            client.setLoadListener(listener);
        }
    }

    public static class WebChromeClient extends android.webkit.WebChromeClient {
        final ZendezoWebView webView;

        public WebChromeClient(ZendezoWebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(TAG, String.format("[%s] %s -- From line %s of %s",
                    consoleMessage.messageLevel(), consoleMessage.message(),
                    consoleMessage.lineNumber(), consoleMessage.sourceId()));

            // Returning true marks the message as handled, so this log line is its only record.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("Title", title);

            if (this.webView.webViewListener != null) {
                this.webView.webViewListener.onTitleReceived(view, title);
            }
        }
    }

    /**
     * Exposed to page scripts, with toString as its only method marked for script access.
     */
    public static class ZendezoBrowserObject {
        final ZendezoWebView webView;

        protected ZendezoBrowserObject(ZendezoWebView webView) {
            this.webView = webView;
        }

        @Override
        @JavascriptInterface
        public String toString() {
            return "";
        }

    }
}
