/*
 * Binds UsingTimeActivity's start-time dropdown, duration field and start-date dropdown by view
 * id. findRequiredView throws if any view is missing, and reset nulls all three. initData uses
 * these views, so binding must come first.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class UsingTimeActivity$$ViewInjector<T extends com.zendezo.manager.activities.UsingTimeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.startTimeLayout = finder.castView((View) finder.findRequiredView(source, 2131558658, "field 'startTimeLayout'"), 2131558658, "field 'startTimeLayout'");
    target.durationLayout = finder.castView((View) finder.findRequiredView(source, 2131558659, "field 'durationLayout'"), 2131558659, "field 'durationLayout'");
    target.startDateLayout = finder.castView((View) finder.findRequiredView(source, 2131558657, "field 'startDateLayout'"), 2131558657, "field 'startDateLayout'");
  }

  @Override public void reset(T target) {
    target.startTimeLayout = null;
    target.durationLayout = null;
    target.startDateLayout = null;
  }
}
