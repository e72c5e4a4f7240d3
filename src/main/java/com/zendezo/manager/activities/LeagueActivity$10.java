package com.zendezo.manager.activities;

import android.os.Bundle;
import android.support.v7.widget.SearchView;

import com.zendezo.manager.model.Team;

import io.nothing.utils.ActivityUtils;

class LeagueActivity$10 implements SearchView.OnSuggestionListener {
  LeagueActivity$10(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  /**
   * Returning true consumes the highlight, so SearchView does not rewrite the query text.
   */
  @Override public boolean onSuggestionSelect(int rowIndex) {
    return true;
  }
  @Override public boolean onSuggestionClick(int rowIndex) {
    Bundle bundle = new Bundle();
    // Opens the team whose index in the adapter's item list is the suggestion's _id.
    bundle.putSerializable(Team.BUNDLE_NAME, activity.adapter.getAllTeams().get((int) activity.suggestionAdapter.getItemId(rowIndex)));
    ActivityUtils.startActivityForResultWithBundle(activity, LeagueDetailActivity.class, 118, bundle);
    return true;
  }
}
