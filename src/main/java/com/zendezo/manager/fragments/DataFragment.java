package com.zendezo.manager.fragments;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.webview.ZendezoWebView;

public class DataFragment extends ZendezoFragment{

  ZendezoWebView webView;

  private Arena arena;

  @Override public int getLayoutId() {
    return R.layout.fragment_data;
  }

  /**
   * Without a stored arena nothing loads and no error listener is set, so the page stays blank.
   */
  @Override protected void init() {
    arena = PreferencesUtils.getArena();
    if (arena != null) {
      webView.loadUrl(HttpApi.getInstance().getDataPageUrl(arena.id));
      webView.setOnWebViewLoadListener(new DataFragment$1(this));
    }

    setToolbarTitle("数据统计");
  }

  /**
   * Loads the page for the newly stored arena. A null arena leaves the old page in place.
   */
  public void onEventMainThread(ArenaUpdateEvent event) {
    arena = PreferencesUtils.getArena();
    if (arena != null) {
      webView.loadUrl(HttpApi.getInstance().getDataPageUrl(arena.id));
    }
  }

  /**
   * Reloads on every resume, including the first one right after init has loaded the page.
   */
  @Override public void onResume() {
    super.onResume();
    webView.reload();
  }
}
