package com.zendezo.manager.activities;

import android.view.View;

import com.zendezo.manager.adapter.SimpleAdapter;
import com.zendezo.manager.model.Team;

class LeagueActivity$9 implements SimpleAdapter.OnItemCheckListener {
  LeagueActivity$9(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Records the checked team and adds its chip, which also updates the count.
   */
  @Override public boolean onItemChecked(View itemView, SimpleAdapter.Item adapterItem, Team entity) {
    activity.selectedTeams.put(entity.team_name, entity);
    activity.addTeamView(adapterItem, entity);
    return true;
  }
  @Override public boolean onItemUnchecked(View itemView, SimpleAdapter.Item adapterItem, Team entity) {
    activity.selectedTeams.remove(entity.team_name);
    // The chip is looked up in selectedViews, so remove it from the layout before dropping the map
    // entry.
    activity.headerHolder.headerLayout.removeView(activity.selectedViews.get(entity.team_name));
    activity.selectedViews.remove(entity.team_name);
    // The count is refreshed after removal, so it shows the new size.
    activity.headerHolder.headerCountTextView.setText(String.format(activity.getString(com.zendezo.manager.R.string.count_format), activity.selectedViews.size()));
    return true;
  }
}
