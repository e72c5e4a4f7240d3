package com.zendezo.manager.activities;

import android.support.v7.widget.SearchView;

class LeagueActivity$11 implements SearchView.OnQueryTextListener {
  LeagueActivity$11(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  // 当搜索内容改变时触发该方法
  @Override public boolean onQueryTextChange(String newText) {
    activity.filterSuggestions(newText);
    return false;
  }
  // 当输入法中的"搜索"按钮被单击时触发该方法
  @Override public boolean onQueryTextSubmit(String query) {
    return false;
  }
}
