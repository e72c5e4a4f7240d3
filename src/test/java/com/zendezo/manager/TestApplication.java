/*
 * Robolectric may create this application for each test, but the static server is started only
 * once, on a free port chosen by passing 0. baseUrl, globalConfigUrl, wxOAuthUrl and h5Url are
 * pointed at that server before the app's own onCreate runs.
 */
package com.zendezo.manager;

import com.loopj.android.http.AsyncHttpClient;
import com.zendezo.manager.http.HttpApi;

import java.util.concurrent.Executors;

import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;

/**
 * The app's own application, pointed at the backend stand-in on 127.0.0.1 before it starts.
 */
public class TestApplication extends ZendezoApplication {
  public static BackendServer server;

  @Override public void onCreate() {
    if (server == null) {
      try {
        server = BackendServer.start(0);
      } catch (java.io.IOException e) {
        throw new IllegalStateException(e);
      }
      String host = "http://127.0.0.1:" + server.port();
      ZendezoSetting.baseUrl = host + "/cgi-bin";
      ZendezoSetting.globalConfigUrl = host + "/qbmnger_global.json";
      ZendezoSetting.wxOAuthUrl = host + "/sns";
      ZendezoSetting.h5Url = host + "/h5";
      // The client's requests share one HttpContext, and two at once can fail inside the library:
      // here they go one at a time, so that no run hangs on that race.
      ReflectionHelpers.<AsyncHttpClient>getField(HttpApi.getInstance().getRestClient(), "httpClient")
          .setThreadPool(Executors.newSingleThreadExecutor());
    }
    // super.onCreate comes last, so the app starts with the URLs already set.
    super.onCreate();
  }
}
