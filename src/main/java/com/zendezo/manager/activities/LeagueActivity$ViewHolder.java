package com.zendezo.manager.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds the mode 2 header views. They are bound from the header view passed in, not from the
 * activity.
 */
class LeagueActivity$ViewHolder {
  TextView headerCountTextView;
  LinearLayout headerLayout;

  LeagueActivity$ViewHolder(View view) {
    ButterKnife.inject(this, view);
  }
}
