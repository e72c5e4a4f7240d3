/*
 * Event carrying a fragment's simple class name, which selects the fragment to refresh.
 */
package com.zendezo.manager.eventbus;

public class ActivityRefreshEvent {
  public String className;

  public ActivityRefreshEvent(String className) {
    this.className = className;
  }
}
