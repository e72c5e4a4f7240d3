package com.zendezo.manager.activities;

import android.os.Bundle;
import android.view.View;

import com.zendezo.manager.adapter.SimpleAdapter;
import com.zendezo.manager.model.Team;

import io.nothing.utils.ActivityUtils;

class LeagueActivity$5 implements SimpleAdapter.OnItemClickListener {
  LeagueActivity$5(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Pick-one mode: a tap returns the tapped team under Team.BUNDLE_NAME and closes the screen.
   */
  @Override public void onItemClick(View itemView, int position, Team entity) {
    // return data
    Bundle bundle = new Bundle();
    bundle.putSerializable(com.zendezo.manager.model.Team.BUNDLE_NAME, entity);
    ActivityUtils.finishActivityWithExtras(activity, bundle);
  }
}
