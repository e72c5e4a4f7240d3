/*
 * Binds BookingFragment's nine views for ButterKnife. inject finds each required view by id in
 * source, casts it to the declared type of its field and assigns it. reset nulls the same nine
 * fields. Each quoted description names the field and goes into the error raised when an id is
 * missing or holds another view type. The fragment can rely on these fields only between inject
 * and reset.
 */
package com.zendezo.manager.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.card.TimeTableView;

public class BookingFragment$$ViewInjector<T extends BookingFragment> implements Injector<T> {
  /**
   * source is whatever object the Finder searches for the ids. finder decides how that lookup is
   * done.
   */
  public void inject(Finder finder, T target, Object source) {
    // A single local is reused. Each found view is cast and stored before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.today_idle_text, "field 'todayIdleTextView'");
    target.todayIdleTextView = (TextView) finder.castView(view, R.id.today_idle_text, "field 'todayIdleTextView'");
    view = finder.findRequiredView(source, R.id.this_week_idle_text, "field 'thisWeekIdleTextView'");
    target.thisWeekIdleTextView = (TextView) finder.castView(view, R.id.this_week_idle_text, "field 'thisWeekIdleTextView'");
    view = finder.findRequiredView(source, R.id.next_week_idle_text, "field 'nextWeekIdleTextView'");
    target.nextWeekIdleTextView = (TextView) finder.castView(view, R.id.next_week_idle_text, "field 'nextWeekIdleTextView'");
    view = finder.findRequiredView(source, R.id.btn_empty_create_arena, "field 'btnEmptyCreateArena'");
    target.btnEmptyCreateArena = (TextView) finder.castView(view, R.id.btn_empty_create_arena, "field 'btnEmptyCreateArena'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateTextView'");
    target.dateTextView = (TextView) finder.castView(view, R.id.date_text, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.btn_previous_day, "field 'previousDay'");
    target.previousDay = (Button) finder.castView(view, R.id.btn_previous_day, "field 'previousDay'");
    view = finder.findRequiredView(source, R.id.btn_next_day, "field 'nextDay'");
    target.nextDay = (Button) finder.castView(view, R.id.btn_next_day, "field 'nextDay'");
    // The field keeps its name mTimaTableView as declared in BookingFragment, and the description
    // string must match it.
    view = finder.findRequiredView(source, R.id.area_timetable, "field 'mTimaTableView'");
    target.mTimaTableView = (TimeTableView) finder.castView(view, R.id.area_timetable, "field 'mTimaTableView'");
  }

  /**
   * Mirrors inject field for field. A view added to inject needs a line here too, or the fragment
   * keeps a reference to it after reset.
   */
  public void reset(T target) {
    target.todayIdleTextView = null;
    target.thisWeekIdleTextView = null;
    target.nextWeekIdleTextView = null;
    target.btnEmptyCreateArena = null;
    target.emptyLayout = null;
    target.dateTextView = null;
    target.previousDay = null;
    target.nextDay = null;
    target.mTimaTableView = null;
  }
}
