package com.zendezo.manager.activities;

import com.zendezo.manager.adapter.SimpleAdapter;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.response.TeamsResponse;

import io.nothing.http.Result;

import java.util.List;

/**
 * Fills the adapter when the team list arrives. It assumes the API delivers a TeamsResponse.
 */
class LeagueActivity$2 extends ZendezoNothingResponse<TeamsResponse> {
  LeagueActivity$2(LeagueActivity activity, boolean loadingRequested) {
    this.activity = activity;
    this.loadingRequested = loadingRequested;
  }
  private final LeagueActivity activity;
  private final boolean loadingRequested;
  public void handleTeamsResponse(TeamsResponse response) {
    // An empty response stops the spinner and shows the empty state. The adapter is not attached
    // in this case.
    if (response.team_contact.size() == 0) {
      activity.swipeRefreshLayout.setRefreshing(false);
      activity.empty();
    } else {
      for (Team entity : response.team_contact) {
        activity.adapter.addTeam(entity);
      }
      // Items are added first and refreshed once, before preselection, so getItemByTeamName can locate the
      // teams passed in.
      activity.adapter.buildSections();
      // Teams passed in through the "Teams" extra start out checked and get chips in the header.
      if (activity.getIntent().getExtras().keySet().contains("Teams")) {
        List<Team> entities = activity.getIntent().getExtras().getParcelableArrayList("Teams");
        activity.adapter.setCheckedTeams(entities);
        for (Team entity : entities) {
          SimpleAdapter.Item adapterItem = activity.adapter.getItemByTeamName(entity.team_name);
          activity.addTeamView(adapterItem, entity);
        }
      }
      if (loadingRequested) {
        activity.hideLoading();
      }
      //start listview
      activity.listView.setAdapter(activity.adapter);
      // hide swipe layout Refreshing
      activity.swipeRefreshLayout.setRefreshing(false);
      activity.success();
    }
  }
  public void handleTeamsFailure(TeamsResponse response) {
    super.onFailure(response);
    // The spinner is stopped on every failure, whatever the base handling does.
    activity.swipeRefreshLayout.setRefreshing(false);//force hide refresh widget
  }
  @Override public void onFailure(TeamsResponse result) {
    handleTeamsFailure((TeamsResponse) result);
  }
  @Override public void onSuccess(TeamsResponse result) {
    handleTeamsResponse((TeamsResponse) result);
  }
}
