package com.zendezo.manager.activities;

/**
 * Retry action for connection failures. It reloads with the full-screen indicator.
 */
class LeagueActivity$13 implements Runnable {
  LeagueActivity$13(LeagueActivity activity) {
    this.activity = activity;
  }
  private final LeagueActivity activity;
  @Override public void run() {
    activity.loadTeams(true);
  }
}
