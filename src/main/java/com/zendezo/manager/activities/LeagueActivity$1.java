package com.zendezo.manager.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class LeagueActivity$1 implements SwipeRefreshLayout.OnRefreshListener {
  LeagueActivity$1(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Rebuilds the adapter and then reloads. The swipe spinner stands in for the loading indicator.
   */
  @Override public void onRefresh() {
    // start refresh the list.
    activity.setupAdapter();
    activity.loadTeams(false);
  }
}
