/*
 * Shows the stored arena's statistics page in a web view, switching ZendezoFragment's content,
 * retry and loading states as loads finish or fail. The URL is built from the arena id: init loads
 * it and attaches PageLoadListener, an ArenaUpdateEvent loads the page for the newly stored arena,
 * and each resume reloads the current page. A failed load hands showRetry a RetryFailedUrl, which
 * shows loading and loads the failing URL again.
 */
package com.zendezo.manager.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.webview.ZendezoWebView;
import com.zendezo.manager.widget.webview.ZendezoWebViewBaseClient;

public class DataFragment extends ZendezoFragment{

  /**
   * Filled by DataFragment$$ViewInjector in onCreateView before init runs.
   */
  ZendezoWebView webView;

  private Arena arena;

  @Override public int getLayoutId() {
    return R.layout.fragment_data;
  }

  /**
   * With no stored arena nothing is loaded and no listener is attached, so nothing here switches
   * the state views.
   */
  @Override protected void init() {
    arena = PreferencesUtils.getArena();
    if (arena != null) {
      webView.loadUrl(HttpApi.getInstance().getDataPageUrl(arena.id));
      webView.setOnWebViewLoadListener(new PageLoadListener(this));
    }

    setToolbarTitle("数据统计");
  }

  /**
   * Delivered on the main thread by EventBus; loads the new arena's page and leaves whatever
   * listener init attached in place.
   */
  public void onEventMainThread(ArenaUpdateEvent event) {
    arena = PreferencesUtils.getArena();
    if (arena != null) {
      webView.loadUrl(HttpApi.getInstance().getDataPageUrl(arena.id));
    }
  }

  /**
   * reload requests the web view's current page again each time the fragment resumes.
   */
  @Override public void onResume() {
    super.onResume();
    webView.reload();
  }

  /**
   * Start is ignored. A load error offers a retry; a load that finishes without one shows the page.
   */
  private static class PageLoadListener implements ZendezoWebViewBaseClient.OnWebViewLoadListener {
    final DataFragment fragment;
    /**
     * Set by onReceivedError and cleared by the next onPageFinished, so one error skips exactly
     * one showContent: error, then finish, keeps the retry view; the retried load's clean finish
     * then shows content.
     */
    boolean failed;

    PageLoadListener(DataFragment fragment) {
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
      this.fragment.showRetry(new RetryFailedUrl(this, failingUrl));
    }
  }

  /**
   * Retries the URL reported as failing, which may differ from the page first requested.
   */
  private static class RetryFailedUrl implements Runnable {
    final PageLoadListener owner;
    final String url;

    RetryFailedUrl(PageLoadListener owner, String url) {
      this.owner = owner;
      this.url = url;
    }

    @Override
    public void run() {
      // Hides all three state views; PageLoadListener then calls showContent or showRetry when
      // this load ends.
      owner.fragment.showLoading();
      owner.fragment.webView.loadUrl(url);
    }
  }
}
