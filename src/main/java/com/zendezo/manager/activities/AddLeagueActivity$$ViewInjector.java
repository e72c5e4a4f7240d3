/*
 * Binds the views of the league form layout to the matching fields of an AddLeagueActivity and
 * clears them again. inject() runs a find-then-cast step for each id in turn. A missing view or a
 * view of the wrong type makes ButterKnife fail with an error naming the field in the description
 * string. reset() nulls the same five fields.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoEditItemWithBtnView;
import com.zendezo.manager.widget.ZendezoEditText;

public class AddLeagueActivity$$ViewInjector<T extends AddLeagueActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.btn_add_contact,
				"field 'btnAddContact'");
		target.btnAddContact = ((TextView) finder.castView(view,
				R.id.btn_add_contact, "field 'btnAddContact'"));
		view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = ((ZendezoEditItemWithBtnView) finder.castView(view, R.id.name, "field 'name'"));
		view = (View) finder.findRequiredView(source, R.id.league_groups,
				"field 'leagueGroups'");
		target.leagueGroups = ((LinearLayout) finder.castView(view,
				R.id.league_groups, "field 'leagueGroups'"));
		view = (View) finder.findRequiredView(source, R.id.comment, "field 'comment'");
		target.comment = ((ZendezoEditText) finder.castView(view, R.id.comment,
				"field 'comment'"));
		view = (View) finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
		target.btnDel = ((Button) finder.castView(view, R.id.btn_del,
				"field 'btnDel'"));
	}

	/**
	 * Drops every reference taken in inject(), so the target no longer holds onto the released
	 * view tree.
	 */
	public void reset(T target) {
		target.btnAddContact = null;
		target.name = null;
		target.leagueGroups = null;
		target.comment = null;
		target.btnDel = null;
	}
}
