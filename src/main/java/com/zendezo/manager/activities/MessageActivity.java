/*
 * Shows the stored arena's message list in a web view and reloads it after a message is sent.
 * onCreate loads a page URL built from the arena id. Page-load errors and connection-refused or
 * timeout exception events go through connectFail with a retry action, while other exception
 * events show their message as a toast. The send menu item starts SendMessageActivity with request
 * code 139, and an OK result for that code reloads the page.
 */
package com.zendezo.manager.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.webview.ZendezoWebView;
import com.zendezo.manager.widget.webview.ZendezoWebViewBaseClient;

import butterknife.InjectView;
import io.nothing.utils.ActivityUtils;

public class MessageActivity extends BaseIndicatorActivity {

    @InjectView(R.id.webview) ZendezoWebView webView;

    private Arena arena;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        loadMessagePage();
    }

    /**
     * The indicator is hidden first so it doesn't stay up after any error. Only the two connection
     * codes get a retry, which reloads the current page and then calls success.
     */
    @Override public void onEventMainThread(ExceptionEvent event) {
        hideLoading();
        switch (event.code) {
            case "HTTP_CONNECTION_REFUSED":
            case "SOCKET_TIMEOUT":
                connectFail(new Runnable() {
                    @Override public void run() {
                        webView.reload();
                        success();
                    }
                });
                break;
            default:
                ToastUtil.getInstance().show(event.message);
                break;
        }
    }

    /**
     * With no stored arena, nothing is loaded and no load listener is attached.
     */
    private void loadMessagePage() {
        arena = PreferencesUtils.getArena();
        if (arena != null) {
            webView.loadUrl(HttpApi.getInstance().getMessageListUrl(arena.id));
            webView.setOnWebViewLoadListener(new ZendezoWebViewBaseClient.OnWebViewLoadListener() {
                @Override public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {

                }

                @Override public void onPageFinished(android.webkit.WebView view, String url) {

                }

                // The retry calls success and then loads the URL that failed, not necessarily the
                // first message-list URL.
                @Override public void onReceivedError(android.webkit.WebView view, int errorCode, String description, final String failingUrl) {
                    connectFail(new Runnable() {
                        @Override public void run() {
                            success();
                            webView.loadUrl(failingUrl);
                        }
                    });
                }
            });
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each case still falls through to the superclass, so it may also handle the item.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.menu_send:
                // 139 pairs this launch with its check in onActivityResult.
                ActivityUtils.startActivityForResult(this, SendMessageActivity.class, 139);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with extras for code 139 reloads; a cancelled send or a result without
        // extras leaves the page as it is.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 139:
                    if (bundle != null) {
                        webView.reload();
                    }
                    break;
            }
        }
    }
}
