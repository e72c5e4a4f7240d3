package com.zendezo.manager.activities;

import android.view.View;

import com.zendezo.manager.model.Team;

import java.util.List;

class LeagueActivity$7 implements View.OnClickListener {
  LeagueActivity$7(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Checks every loaded team and rebuilds the chip row to match.
   */
  @Override public void onClick(View v) {
    List<Team> teams = activity.adapter.getAllTeams();
    activity.adapter.setCheckedTeams(teams);
    activity.showSelectedTeams(teams);
  }
}
