/*
 * Shows an about screen. onCreate inflates the layout and then wires two dropdown rows and a
 * version label: one row opens HttpApi's welcome URL as a web page, the other starts
 * FeedbackActivity for a result, and the label shows a fixed version string.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.widget.ZendezoDropdown;

import io.nothing.utils.ActivityUtils;

/**
 * Qball官方介绍界面
 */
public class AboutZendezoActivity extends BaseIndicatorActivity {

  /**
   * Package-private so the generated injector in this package can assign it.
   */
  ZendezoDropdown featureButton;

  ZendezoDropdown feedbackButton;

  TextView versionText;

  private void setUpViews() {
    featureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ZendezoActivityUtils.openWebPage(AboutZendezoActivity.this, HttpApi.getInstance().getWelcomeUrl());
      }
    });

    feedbackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityUtils.startActivityForResult(AboutZendezoActivity.this, FeedbackActivity.class, 142);
      }
    });

    versionText.setText(String.format("v%s", "1.1.0.3"));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_zendezo);
    // setUpViews dereferences all three view fields, so they must already be bound here; otherwise
    // the first setOnClickListener throws NullPointerException.
    setUpViews();
  }
}
