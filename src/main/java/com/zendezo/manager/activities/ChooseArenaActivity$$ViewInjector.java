/*
 * Binds the required ListView with the given resource id to chooseArenaListView, failing with the
 * quoted field name when it is absent; reset clears that field.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ChooseArenaActivity$$ViewInjector<T extends com.zendezo.manager.activities.ChooseArenaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, 2131558565, "field 'chooseArenaListView'"), 2131558565, "field 'chooseArenaListView'");
    target.chooseArenaListView = (ListView) view;
  }

  @Override public void reset(T target) {
    target.chooseArenaListView = null;
  }
}
