/*
 * Binds the five view fields of LeagueActivity to views looked up by fixed resource ids: inject
 * finds each required view in the given source and casts it to the type of the field it fills.
 * reset clears the same fields so the activity no longer holds those views. The quoted strings
 * name the field in the error reported when a view is missing.
 */
package com.zendezo.manager.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class LeagueActivity$$ViewInjector<T extends LeagueActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558593, "field 'btnSelectAll'");
    target.selectAllButton = finder.castView(view, 2131558593, "field 'btnSelectAll'");
    view = finder.findRequiredView(source, 2131558594, "field 'btnCancelAll'");
    target.cancelAllButton = finder.castView(view, 2131558594, "field 'btnCancelAll'");
    view = finder.findRequiredView(source, 2131558592, "field 'selectLayout'");
    target.selectLayout = finder.castView(view, 2131558592, "field 'selectLayout'");
    view = finder.findRequiredView(source, 2131558591, "field 'listview'");
    target.listView = finder.castView(view, 2131558591, "field 'listview'");
    view = finder.findRequiredView(source, 2131558590, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131558590, "field 'swipeRefreshLayout'");
  }

  /**
   * Mirrors inject field for field, so a field bound there also needs clearing here.
   */
  @Override public void reset(T target) {
    target.selectAllButton = null;
    target.cancelAllButton = null;
    target.selectLayout = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
