package com.zendezo.manager.activities;

import android.view.View;

class LeagueActivity$8 implements View.OnClickListener {
  LeagueActivity$8(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Order matters: selectedViews must be empty before clearSelectedViews reads its size for the
   * count.
   */
  @Override public void onClick(View v) {
    activity.adapter.clearChecked();
    activity.selectedViews.clear();
    activity.clearSelectedViews();
  }
}
