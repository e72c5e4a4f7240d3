/*
 * Binds the eight widget fields of PeriodSettingActivity to views looked up by resource ID in a
 * given source, and clears them again. inject looks up each view and casts it to its field's
 * widget type, and reset nulls the same eight fields, so both lists must change together when a
 * field is added or removed.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.ZendezoLinearLayout;

public class PeriodSettingActivity$$ViewInjector<T extends PeriodSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each ID goes through findRequiredView, which fails instead of returning null when the view is
   * absent. The quoted description appears in that error and in any failed castView cast, so it
   * should keep naming the target field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558631, "field 'startTimeLayout'");
    target.startTimeLayout = (ZendezoDropdown) finder.castView(view, 2131558631, "field 'startTimeLayout'");
    view = (View) finder.findRequiredView(source, 2131558632, "field 'durationLayout'");
    target.durationLayout = (ZendezoEditItemView) finder.castView(view, 2131558632, "field 'durationLayout'");
    view = (View) finder.findRequiredView(source, 2131558625, "field 'startDateLayout'");
    target.startDateLayout = (ZendezoDropdown) finder.castView(view, 2131558625, "field 'startDateLayout'");
    view = (View) finder.findRequiredView(source, 2131558626, "field 'endDateLayout'");
    target.endDateLayout = (ZendezoDropdown) finder.castView(view, 2131558626, "field 'endDateLayout'");
    view = (View) finder.findRequiredView(source, 2131558629, "field 'usingFrequency'");
    target.usingFrequency = (ZendezoDropdown) finder.castView(view, 2131558629, "field 'usingFrequency'");
    view = (View) finder.findRequiredView(source, 2131558630, "field 'usingDays'");
    target.usingDays = (ZendezoDropdown) finder.castView(view, 2131558630, "field 'usingDays'");
    view = (View) finder.findRequiredView(source, 2131558627, "field 'periodInfo'");
    target.periodInfo = (TextView) finder.castView(view, 2131558627, "field 'periodInfo'");
    view = (View) finder.findRequiredView(source, 2131558628, "field 'frequencyLayout'");
    target.frequencyLayout = (ZendezoLinearLayout) finder.castView(view, 2131558628, "field 'frequencyLayout'");
  }

  /**
   * Drops every reference bound by inject so the target stops holding those views.
   */
  @Override public void reset(T target) {
    target.startTimeLayout = null;
    target.durationLayout = null;
    target.startDateLayout = null;
    target.endDateLayout = null;
    target.usingFrequency = null;
    target.usingDays = null;
    target.periodInfo = null;
    target.frequencyLayout = null;
  }
}
