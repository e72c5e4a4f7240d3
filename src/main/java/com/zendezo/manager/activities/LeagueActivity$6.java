package com.zendezo.manager.activities;

import android.os.Bundle;
import android.view.View;

import com.zendezo.manager.adapter.SimpleAdapter;
import com.zendezo.manager.model.Team;

import io.nothing.utils.ActivityUtils;

class LeagueActivity$6 implements SimpleAdapter.OnItemLongClickListener {
  LeagueActivity$6(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Pick-one mode: a long press views details without picking. Returning true stops a normal click
   * from also firing.
   */
  @Override public boolean onItemLongClick(View itemView, int position, Team entity) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(com.zendezo.manager.model.Team.BUNDLE_NAME, entity);
    ActivityUtils.startActivityForResultWithBundle(activity, LeagueDetailActivity.class, 118, bundle);
    return true;
  }
}
