/*
 * Binds ArenaMapActivity's map and list views by resource id from the given source, failing if
 * either view is missing, and clears both fields again on reset.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ArenaMapActivity$$ViewInjector<T extends com.zendezo.manager.activities.ArenaMapActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent; castView then
    // casts the view to the target field's type.
    view = (View) finder.findRequiredView(source, 2131558531, "field 'mMapView'");
    target.mapView = finder.castView(view, 2131558531, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, 2131558532, "field 'listView'");
    target.listView = finder.castView(view, 2131558532, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.mapView = null;
    target.listView = null;
  }
}
