/*
 * Binds the five view fields of SimpleAdapter.ViewHolder from a row view and clears them again.
 * inject looks up each id as a required view and casts it to the field's type. divider stays a
 * plain View, so it needs no cast. reset nulls the same five fields so the holder drops its view
 * references.
 */
package com.zendezo.manager.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class SimpleAdapter$ViewHolder$$ViewInjector<T extends SimpleAdapter.ViewHolder> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.headerText = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.league, "field 'league'");
        target.leagueText = finder.castView(view, R.id.league, "field 'league'");
        view = finder.findRequiredView(source, R.id.check, "field 'check'");
        target.checkIcon = finder.castView(view, R.id.check, "field 'check'");
        view = finder.findRequiredView(source, R.id.leagueLayout, "field 'leagueLayout'");
        target.leagueLayout = finder.castView(view, R.id.leagueLayout, "field 'leagueLayout'");
        target.divider = finder.findRequiredView(source, R.id.divier, "field 'divier'");
    }

    @Override
    public void reset(T target) {
        target.headerText = null;
        target.leagueText = null;
        target.checkIcon = null;
        target.leagueLayout = null;
        target.divider = null;
    }
}
