/*
 * Binds SingleChoiceActivity's list view and title text view by resource id, both as required
 * views cast to the field types; reset nulls both fields again.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

public class SingleChoiceActivity$$ViewInjector<T extends SingleChoiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558652, "field 'singleChoiceListView'");
    target.singleChoiceListView = finder.castView(view, 2131558652, "field 'singleChoiceListView'");
    view = finder.findRequiredView(source, 2131558566, "field 'singleChoiceTitle'");
    target.singleChoiceTitle = finder.castView(view, 2131558566, "field 'singleChoiceTitle'");
  }

  @Override public void reset(T target) {
    target.singleChoiceListView = null;
    target.singleChoiceTitle = null;
  }
}
