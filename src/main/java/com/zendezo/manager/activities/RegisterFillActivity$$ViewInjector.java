/*
 * Binds RegisterFillActivity's six view fields: nickname and password inputs, password visibility
 * toggle, done button, consent check and summary text. inject looks up each view by resource id as
 * a required view and casts it to the field's type. reset sets the same six fields back to null so
 * the activity stops referencing the views.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterFillActivity$$ViewInjector<T extends com.zendezo.manager.activities.RegisterFillActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes inject fail with the quoted field description
    // instead of leaving the field null.
    view = finder.findRequiredView(source, 2131558637, "field 'edittextName'");
    target.nickEdit = finder.castView(view, 2131558637, "field 'edittextName'");
    view = finder.findRequiredView(source, 2131558638, "field 'edittextPassword'");
    target.passwordEdit = finder.castView(view, 2131558638, "field 'edittextPassword'");
    view = finder.findRequiredView(source, 2131558639, "field 'btnPasswordShow'");
    target.passwordToggle = finder.castView(view, 2131558639, "field 'btnPasswordShow'");
    view = finder.findRequiredView(source, 2131558640, "field 'btnDone'");
    target.doneButton = finder.castView(view, 2131558640, "field 'btnDone'");
    view = finder.findRequiredView(source, 2131558641, "field 'btnSummaryRead'");
    target.summaryCheck = finder.castView(view, 2131558641, "field 'btnSummaryRead'");
    view = finder.findRequiredView(source, 2131558642, "field 'textSummary'");
    target.summaryText = finder.castView(view, 2131558642, "field 'textSummary'");
  }

  @Override public void reset(T target) {
    target.nickEdit = null;
    target.passwordEdit = null;
    target.passwordToggle = null;
    target.doneButton = null;
    target.summaryCheck = null;
    target.summaryText = null;
  }
}
