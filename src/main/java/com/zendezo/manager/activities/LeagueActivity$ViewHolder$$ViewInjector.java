/*
 * Binds the count label and the chip container of a LeagueActivity.ViewHolder to views found by id
 * in the given source, which for that holder is the inflated list header row; reset clears both
 * fields again.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class LeagueActivity$ViewHolder$$ViewInjector<T extends LeagueActivity.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558768, "field 'headerCountTextView'");
    target.headerCountTextView = finder.castView(view, 2131558768, "field 'headerCountTextView'");
    view = finder.findRequiredView(source, 2131558769, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, 2131558769, "field 'headerLayout'");
  }

  @Override public void reset(T target) {
    target.headerCountTextView = null;
    target.headerLayout = null;
  }
}
