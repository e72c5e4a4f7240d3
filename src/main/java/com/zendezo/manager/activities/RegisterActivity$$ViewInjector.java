/*
 * Binds RegisterActivity's four view fields to the views in its layout and clears them again.
 * inject looks up each view by resource id as a required view and casts it into the matching
 * field. reset nulls the same fields so the activity no longer holds the views.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector<T extends com.zendezo.manager.activities.RegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558633, "field 'edittextPhone'");
    target.phoneEdit = finder.castView(view, 2131558633, "field 'edittextPhone'");
    view = finder.findRequiredView(source, 2131558634, "field 'btnAuthCode'");
    target.authCodeButton = finder.castView(view, 2131558634, "field 'btnAuthCode'");
    view = finder.findRequiredView(source, 2131558635, "field 'edittextAuthCode'");
    target.authCodeEdit = finder.castView(view, 2131558635, "field 'edittextAuthCode'");
    view = finder.findRequiredView(source, 2131558636, "field 'btnNext'");
    target.nextButton = finder.castView(view, 2131558636, "field 'btnNext'");
  }

  /**
   * Sets each field that inject filled back to null, in the same order.
   */
  @Override public void reset(T target) {
    target.phoneEdit = null;
    target.authCodeButton = null;
    target.authCodeEdit = null;
    target.nextButton = null;
  }
}
