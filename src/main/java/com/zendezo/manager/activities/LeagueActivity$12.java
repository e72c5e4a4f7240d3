package com.zendezo.manager.activities;

import android.support.v7.widget.SearchView;

class LeagueActivity$12 implements SearchView.OnCloseListener {
  LeagueActivity$12(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Returning false lets SearchView clear its text and collapse back to an icon.
   */
  @Override public boolean onClose() {
    return false;
  }
}
