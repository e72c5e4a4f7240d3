/*
 * Binds the four required views of a TimeTableView layout to its fields and clears them again.
 * inject looks up each id in source and casts the view to the field type. reset nulls the same
 * fields so the target stops holding the views.
 */
package com.zendezo.manager.widget.card;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class TimeTableView$$ViewInjector<T extends TimeTableView> implements Injector<T> {
  public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the field name in the message identifies
    // which one.
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = (HorizontalScrollView) finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.mHorizontalWeekLayout, "field 'mHorizontalWeekLayout'");
    target.mHorizontalWeekLayout = (LinearLayout) finder.castView(view, R.id.mHorizontalWeekLayout, "field 'mHorizontalWeekLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.baseLayout, "field 'baseLayout'");
    target.baseLayout = (LinearLayout) finder.castView(view, R.id.baseLayout, "field 'baseLayout'");
  }

  public void reset(T target) {
    target.horizontalScrollView = null;
    target.mHorizontalWeekLayout = null;
    target.scrollView = null;
    target.baseLayout = null;
  }
}
