/*
 * Binds the eleven view fields of AddBookingActivity through ButterKnife. inject looks up each
 * view in the source by integer id, casts it to the field's type and stores it on the target, and
 * reset sets every one of those fields back to null. The quoted text only names the field in error
 * messages.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class AddBookingActivity$$ViewInjector<T extends AddBookingActivity> implements Injector<T> {
  @Override
  public void inject(final Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent, so a layout lacking any of these views stops
    // injection instead of leaving a field null; castView fails if the view's class does not fit
    // the field type.
    target.locationItem = finder.castView((View) finder.findRequiredView(source, 2131558498, "field 'locationItem'"), 2131558498, "field 'locationItem'");
    target.timeItem = finder.castView((View) finder.findRequiredView(source, 2131558499, "field 'timeItem'"), 2131558499, "field 'timeItem'");
    target.switchLayout = finder.castView((View) finder.findRequiredView(source, 2131558500, "field 'switchLayout'"), 2131558500, "field 'switchLayout'");
    target.squarePaymentLayout = finder.castView((View) finder.findRequiredView(source, 2131558504, "field 'squarePaymentLayout'"), 2131558504, "field 'squarePaymentLayout'");
    target.paymentMethodLayout = finder.castView((View) finder.findRequiredView(source, 2131558506, "field 'paymentMethodLayout'"), 2131558506, "field 'paymentMethodLayout'");
    target.paymentResultLayout = finder.castView((View) finder.findRequiredView(source, 2131558505, "field 'paymentResultLayout'"), 2131558505, "field 'paymentResultLayout'");
    // smsInformBox is declared as a CheckBox in the activity, so the view under this id must be
    // one for the cast to succeed.
    target.smsInformBox = finder.castView((View) finder.findRequiredView(source, 2131558508, "field 'smsInformBox'"), 2131558508, "field 'smsInformBox'");
    target.remarkLayout = finder.castView((View) finder.findRequiredView(source, 2131558507, "field 'remarkLayout'"), 2131558507, "field 'remarkLayout'");
    target.inputTeamInfoLayout = finder.castView((View) finder.findRequiredView(source, 2131558501, "field 'inputTeamInfoLayout'"), 2131558501, "field 'inputTeamInfoLayout'");
    target.inputTeamInfoCustomName = finder.castView((View) finder.findRequiredView(source, 2131558502, "field 'inputTeamInfoCustomName'"), 2131558502, "field 'inputTeamInfoCustomName'");
    target.inputTeamInfoPhone = finder.castView((View) finder.findRequiredView(source, 2131558503, "field 'inputTeamInfoPhone'"), 2131558503, "field 'inputTeamInfoPhone'");
  }

  /**
   * Clears the same eleven fields that inject sets, so adding a binding means editing both
   * methods.
   */
  public void reset(T target) {
    target.locationItem = null;
    target.timeItem = null;
    target.switchLayout = null;
    target.squarePaymentLayout = null;
    target.paymentMethodLayout = null;
    target.paymentResultLayout = null;
    target.smsInformBox = null;
    target.remarkLayout = null;
    target.inputTeamInfoLayout = null;
    target.inputTeamInfoCustomName = null;
    target.inputTeamInfoPhone = null;
  }
}
