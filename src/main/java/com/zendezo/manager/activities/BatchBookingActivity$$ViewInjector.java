/*
 * Binds the view fields of a BatchBookingActivity to views found by id in a source, and clears
 * them again. inject runs one findRequiredView and castView pair per field, fourteen in all, and
 * writes each result straight into the target. reset nulls the same fourteen fields. inject must
 * run before the activity uses any of these fields, and after reset they stay null until inject
 * runs again.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * T may be BatchBookingActivity or any subclass. The fields it writes have no private modifier in
 * the activity, so this class, in the same package, can assign them.
 */
public class BatchBookingActivity$$ViewInjector<T extends BatchBookingActivity> implements Injector<T> {
  /**
   * The quoted text passed with each id names the field in the error the finder raises when a
   * required view is absent. A layout lacking one of these ids therefore fails here rather than
   * later. castView returns the view typed to the field it is assigned to.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558544, "field 'locationItem'");
    target.locationItem = finder.castView(view, 2131558544, "field 'locationItem'");
    view = finder.findRequiredView(source, 2131558545, "field 'periodItem'");
    target.periodItem = finder.castView(view, 2131558545, "field 'periodItem'");
    view = finder.findRequiredView(source, 2131558546, "field 'periodInfo'");
    target.periodInfo = finder.castView(view, 2131558546, "field 'periodInfo'");
    view = finder.findRequiredView(source, 2131558547, "field 'matchesCount'");
    target.matchesCount = finder.castView(view, 2131558547, "field 'matchesCount'");
    view = finder.findRequiredView(source, 2131558548, "field 'switchLayout'");
    target.switchLayout = finder.castView(view, 2131558548, "field 'switchLayout'");
    view = finder.findRequiredView(source, 2131558552, "field 'squarePaymentLayout'");
    target.squarePaymentLayout = finder.castView(view, 2131558552, "field 'squarePaymentLayout'");
    view = finder.findRequiredView(source, 2131558555, "field 'paymentMethodLayout'");
    target.paymentMethodLayout = finder.castView(view, 2131558555, "field 'paymentMethodLayout'");
    view = finder.findRequiredView(source, 2131558554, "field 'paymentResultLayout'");
    target.paymentResultLayout = finder.castView(view, 2131558554, "field 'paymentResultLayout'");
    view = finder.findRequiredView(source, 2131558553, "field 'totalFeeItemView'");
    target.totalFeeItemView = finder.castView(view, 2131558553, "field 'totalFeeItemView'");
    view = finder.findRequiredView(source, 2131558556, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, 2131558556, "field 'remarkLayout'");
    view = finder.findRequiredView(source, 2131558557, "field 'smsInformCheckbox'");
    target.smsInformCheckbox = finder.castView(view, 2131558557, "field 'smsInformCheckbox'");
    view = finder.findRequiredView(source, 2131558549, "field 'inputTeamInfoLayout'");
    target.inputTeamInfoLayout = finder.castView(view, 2131558549, "field 'inputTeamInfoLayout'");
    view = finder.findRequiredView(source, 2131558550, "field 'inputTeamInfoCustomName'");
    target.inputTeamInfoCustomName = finder.castView(view, 2131558550, "field 'inputTeamInfoCustomName'");
    view = finder.findRequiredView(source, 2131558551, "field 'inputTeamInfoPhone'");
    target.inputTeamInfoPhone = finder.castView(view, 2131558551, "field 'inputTeamInfoPhone'");
  }

  /**
   * Leaves every bound field null, so code that touches them after reset gets a
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.locationItem = null;
    target.periodItem = null;
    target.periodInfo = null;
    target.matchesCount = null;
    target.switchLayout = null;
    target.squarePaymentLayout = null;
    target.paymentMethodLayout = null;
    target.paymentResultLayout = null;
    target.totalFeeItemView = null;
    target.remarkLayout = null;
    target.smsInformCheckbox = null;
    target.inputTeamInfoLayout = null;
    target.inputTeamInfoCustomName = null;
    target.inputTeamInfoPhone = null;
  }
}
