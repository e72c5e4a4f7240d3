/*
 * Attaches the home and away dropdowns of a CheckScheduleListActivity. inject finds each required
 * view by its resource id in the source, failing with the quoted field name if it is absent, and
 * stores it in the matching field. reset sets both fields back to null.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zendezo.manager.widget.ZendezoDropdown;

/**
 * Binds both dropdowns by resource id. The views must be ZendezoDropdown, or the cast throws.
 */
public class CheckScheduleListActivity$$ViewInjector<T extends com.zendezo.manager.activities.CheckScheduleListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, 2131558563, "field 'viewHomeLayout'"), 2131558563, "field 'viewHomeLayout'");
    target.viewHomeLayout = (ZendezoDropdown) view;
    view = finder.castView(finder.findRequiredView(source, 2131558564, "field 'viewAwayLayout'"), 2131558564, "field 'viewAwayLayout'");
    target.viewAwayLayout = (ZendezoDropdown) view;
  }

  @Override public void reset(T target) {
    target.viewHomeLayout = null;
    target.viewAwayLayout = null;
  }
}
