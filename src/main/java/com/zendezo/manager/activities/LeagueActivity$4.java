package com.zendezo.manager.activities;

import android.os.Bundle;
import android.view.View;

import com.zendezo.manager.adapter.SimpleAdapter;
import com.zendezo.manager.model.Team;

import io.nothing.utils.ActivityUtils;

class LeagueActivity$4 implements SimpleAdapter.OnItemClickListener {
  LeagueActivity$4(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Browse mode: a tap opens the team's details with request code 118, whose result is ignored.
   */
  @Override public void onItemClick(View itemView, int position, Team entity) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(com.zendezo.manager.model.Team.BUNDLE_NAME, entity);
    ActivityUtils.startActivityForResultWithBundle(activity, LeagueDetailActivity.class, 118, bundle);
  }
}
