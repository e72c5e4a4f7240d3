/*
 * Binds the eight views of the opponent form to the fields of an AddOpponentActivity and clears
 * them in reset(). inject() looks up each id, then casts it to the field's widget type: edit
 * items, dropdowns or a checkbox. If a view is missing or has another type, ButterKnife throws
 * with the quoted description. Three descriptions use "Layout" names that differ from the field
 * they fill, such as square_payment filling squarePayment. These strings only show up in those
 * error messages.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.ZendezoEditItemWithBtnView;

public class AddOpponentActivity$$ViewInjector<T extends AddOpponentActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.away_team_name,
				"field 'awayTeamName'");
		target.awayTeamName = ((ZendezoEditItemWithBtnView) finder.castView(view,
				R.id.away_team_name, "field 'awayTeamName'"));
		view = (View) finder.findRequiredView(source, R.id.away_customer_name,
				"field 'awayCustomerName'");
		target.awayCustomerName = ((ZendezoEditItemWithBtnView) finder.castView(view,
				R.id.away_customer_name, "field 'awayCustomerName'"));
		view = (View) finder.findRequiredView(source, R.id.away_team_phone,
				"field 'awayTeamPhone'");
		target.awayTeamPhone = ((ZendezoEditItemWithBtnView) finder.castView(view,
				R.id.away_team_phone, "field 'awayTeamPhone'"));
		view = (View) finder.findRequiredView(source, R.id.square_payment,
				"field 'squarePaymentLayout'");
		target.squarePayment = ((ZendezoEditItemView) finder.castView(view,
				R.id.square_payment, "field 'squarePaymentLayout'"));
		view = (View) finder.findRequiredView(source, R.id.payment_method,
				"field 'paymentMethodLayout'");
		target.paymentMethodLayout = ((ZendezoDropdown) finder.castView(view,
				R.id.payment_method, "field 'paymentMethodLayout'"));
		view = (View) finder.findRequiredView(source, R.id.payment_result,
				"field 'paymentResultLayout'");
		target.paymentResultLayout = ((ZendezoDropdown) finder.castView(view,
				R.id.payment_result, "field 'paymentResultLayout'"));
		view = (View) finder.findRequiredView(source, R.id.sms_inform_box,
				"field 'smsInformBox'");
		target.smsInformBox = ((CheckBox) finder.castView(view,
				R.id.sms_inform_box, "field 'smsInformBox'"));
		view = (View) finder.findRequiredView(source, R.id.remark, "field 'remarkLayout'");
		target.remarkLayout = ((ZendezoEditItemWithBtnView) finder.castView(view,
				R.id.remark, "field 'remarkLayout'"));
	}

	/**
	 * Nulls all eight bound fields so the activity stops referencing the old views.
	 */
	public void reset(T target) {
		target.awayTeamName = null;
		target.awayCustomerName = null;
		target.awayTeamPhone = null;
		target.squarePayment = null;
		target.paymentMethodLayout = null;
		target.paymentResultLayout = null;
		target.smsInformBox = null;
		target.remarkLayout = null;
	}
}
