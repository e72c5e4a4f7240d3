/*
 * Main screen with four bottom tabs, each backed by a fragment class with its own icon and a title
 * from a string array. onCreate sets the layout first, because the base setContentView binds
 * tabHost. It then creates the shared Tencent instance and builds the tabs. Activity results are
 * passed to the base class and then to Tencent.
 */
package com.zendezo.manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zendezo.manager.fragments.BookingFragment;
import com.zendezo.manager.fragments.DataFragment;
import com.zendezo.manager.fragments.ManagerFragment;
import com.zendezo.manager.fragments.SettingFragment;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ZendezoActivity {
  /**
   * Static and shared. It is assigned in onCreate and read in onActivityResult, which checks it
   * for null.
   */
  public static Tencent tencent;

  public FragmentTabHost tabHost;
  LinearLayout mainLayout;

  /**
   * Tab Name
   */
  private String[] tabTitles;

  /**
   * Tab Fragment
   */
  private Class[] tabFragments = new Class[]{
      BookingFragment.class,
      DataFragment.class,
      ManagerFragment.class,
      SettingFragment.class,
  };

  /**
   * Tab Icon
   */
  private int[] tabIcons = new int[]{
      R.drawable.booking,
      R.drawable.data,
      R.drawable.man,
      R.drawable.setting,
  };

  /**
   * Each tab's indicator view is added here by createTabView, in tab order.
   */
  List<View> tabViews = new ArrayList<>();

  /**
   * Create Tab View
   */
  private View createTabView(final int position) {
    View view = LayoutInflater.from(this).inflate(R.layout.tab_content, null);
    TextView tabContent = (TextView) view.findViewById(R.id.tab_content);
    // tabIcons, tabTitles and tabFragments are parallel arrays indexed by position.
    // R.array.tab_titles must hold at least tabFragments.length (4) entries.
    Drawable drawable = getResources().getDrawable(tabIcons[position]);
    tabContent.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    tabContent.setText(tabTitles[position]);
    tabViews.add(view);
    return view;
  }

  /**
   * 初始化启动TabHost
   */
  private void setupTabs() {
    // setup must run before any addTab. R.id.content is the container where the selected fragment
    // is placed.
    tabHost.setup(this, getSupportFragmentManager(), R.id.content);
    tabHost.getTabWidget().setDividerDrawable(null);
    int count = tabFragments.length;
    // Titles are loaded before the loop because createTabView reads tabTitles.
    tabTitles = getResources().getStringArray(R.array.tab_titles);

    for (int i = 0; i < count; i++) {
      TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
      tabHost.addTab(tabSpec, tabFragments[i], null);
      tabHost.setBackgroundResource(2130837652);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data
  ) {
    // The tab fragments and a registered image dialog get their results through super.
    super.onActivityResult(requestCode, resultCode, data);
    if (tencent != null) {
      tencent.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setupTabs, because the overridden setContentView runs ButterKnife.inject,
    // which assigns tabHost.
    setContentView(R.layout.activity_main);
    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    setupTabs();
  }
}
