package com.zendezo.manager.activities;

import android.view.View;

import com.zendezo.manager.adapter.SimpleAdapter;
import com.zendezo.manager.model.Team;

/**
 * Click on a header chip: removes the team from the selection, drops the chip and unchecks its
 * list row.
 */
class LeagueActivity$3 implements View.OnClickListener {
  LeagueActivity$3(LeagueActivity activity, Team team, SimpleAdapter.Item item) {
    this.activity = activity;
    this.team = team;
    this.item = item;
  }
  private final LeagueActivity activity;
  private final Team team;
  private final SimpleAdapter.Item item;
  @Override public void onClick(View v) {
    activity.selectedTeams.remove(team.team_name);
    activity.headerHolder.headerLayout.removeView(v);
    activity.selectedViews.remove(team.team_name);
    activity.headerHolder.headerCountTextView.setText(String.format(activity.getString(com.zendezo.manager.R.string.count_format), activity.selectedViews.size()));
    activity.adapter.removeChecked(item);
  }
}
