/*
 * Implements ButterKnife's Injector for MapLocationAdapter.ViewHolder: inject looks up each row
 * view by id in the source and stores it in the holder field, and reset clears those fields again.
 */
package com.zendezo.manager.adapter;

import android.view.View;

import com.zendezo.manager.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MapLocationAdapter$ViewHolder$$ViewInjector<T extends MapLocationAdapter.ViewHolder> implements Injector<T> {

  @Override
  public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fold_name, "field 'foldName'");
    target.foldName = finder.castView(view, R.id.fold_name, "field 'foldName'");
    view = finder.findRequiredView(source, R.id.photo_count, "field 'photoCount'");
    target.photoCount = finder.castView(view, R.id.photo_count, "field 'photoCount'");
    // check stays a plain View, so the found view is assigned directly with no castView step.
    target.check = finder.findRequiredView(source, R.id.check, "field 'check'");
  }

  @Override
  public void reset(T target) {
    target.foldName = null;
    target.photoCount = null;
    target.check = null;
  }
}
