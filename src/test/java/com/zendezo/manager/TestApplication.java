package com.zendezo.manager;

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
    }
    super.onCreate();
  }
}
