/*
 * Binds the activity's groups container and add button by view id. findRequiredView throws if
 * either view is missing, and reset nulls both fields.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class SquareGroupManagerActivity$$ViewInjector<T extends com.zendezo.manager.activities.SquareGroupManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.groups = finder.castView((View) finder.findRequiredView(source, 2131558653, "field 'groups'"), 2131558653, "field 'groups'");
    target.add = finder.castView((View) finder.findRequiredView(source, 2131558654, "field 'add'"), 2131558654, "field 'add'");
  }

  @Override public void reset(T target) {
    target.groups = null;
    target.add = null;
  }
}
