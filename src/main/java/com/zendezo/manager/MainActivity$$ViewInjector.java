/*
 * Binds MainActivity's tabHost and mainLayout fields to views found by id, and reset sets both
 * back to null. ButterKnife.inject, which ZendezoActivity.setContentView calls, reaches this class
 * for MainActivity.
 */
package com.zendezo.manager;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each view is looked up with findRequiredView and then cast with castView. The quoted field
      // description is what the Finder uses in its messages about that view.
      view = (View) finder.findRequiredView(source, R.id.fragment_tab_host, "field 'mTabHost'");
      target.tabHost = (FragmentTabHost) finder.castView(view, R.id.fragment_tab_host, "field 'mTabHost'");
      view = (View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
      target.mainLayout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  @Override public void reset(T target) {
      target.tabHost = null;
      target.mainLayout = null;
  }
}
