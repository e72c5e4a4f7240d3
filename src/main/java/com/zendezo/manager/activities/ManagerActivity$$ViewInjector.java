/*
 * Binds three views of a ManagerActivity to its fields and clears them again. inject finds each
 * view by id in the source, casts it to the field's declared type and assigns it, and the quoted
 * field name labels the library's error when a view is missing.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class ManagerActivity$$ViewInjector<T extends com.zendezo.manager.activities.ManagerActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arenaNameTextView, "field 'arenaNameTextView'");
    target.arenaNameTextView = finder.castView(view, R.id.arenaNameTextView, "field 'arenaNameTextView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
  }

  /**
   * Drops the three view references that inject set, so the target no longer holds them.
   */
  @Override public void reset(T target) {
    target.arenaNameTextView = null;
    target.listview = null;
    target.btnAdd = null;
  }
}
