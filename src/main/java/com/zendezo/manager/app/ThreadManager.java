/*
 * Lazily creates one shared main-looper Handler, using double-checked locking on a volatile field
 * so concurrent first calls build only one.
 */
package com.zendezo.manager.app;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {

  public static Handler getMainHandler() {
    if (mainHandler == null) {
      synchronized (ThreadManager.class) {
        if (mainHandler == null) {
          mainHandler = new Handler(Looper.getMainLooper());
        }
      }
    }
    return mainHandler;
  }

  private static volatile Handler mainHandler;
}
