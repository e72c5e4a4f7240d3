/*
 * Binds the ten view fields of SettingFragment to views found by id in source, and clears them
 * again. inject looks up each id through the ButterKnife Finder and casts the result to the
 * field's type. reset sets the same ten fields back to null. Both methods cover the same fields,
 * so a field added to one must also be added to the other, and every id must exist in the layout
 * that source holds.
 */
package com.zendezo.manager.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.makeramen.RoundedImageView;
import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoLinearLayout;

public class SettingFragment$$ViewInjector<T extends SettingFragment> implements Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // The lookup and the cast are two separate calls, so a missing id or a view of the wrong
        // type is reported with the quoted field description. findRequiredView fails instead of
        // leaving a field null.
        view = (View) finder.findRequiredView(source,R.id.versionDropdown, "field 'versionDropdown'"); target.versionDropdown = (ZendezoDropdown) finder.castView(view, R.id.versionDropdown, "field 'versionDropdown'");
        view = (View) finder.findRequiredView(source,R.id.deviceDropdown, "field 'deviceDropdown'"); target.deviceDropdown = (ZendezoDropdown) finder.castView(view, R.id.deviceDropdown, "field 'deviceDropdown'");
        view = (View) finder.findRequiredView(source,R.id.btnLogout, "field 'btnLogout'"); target.btnLogout = (Button) finder.castView(view, R.id.btnLogout, "field 'btnLogout'");
        view = (View) finder.findRequiredView(source,R.id.accountDropdown, "field 'accountDropdown'"); target.accountDropdown = (ZendezoDropdown) finder.castView(view, R.id.accountDropdown, "field 'accountDropdown'");
        view = (View) finder.findRequiredView(source,R.id.arenaIcon, "field 'arenaIcon'"); target.arenaIcon = (RoundedImageView) finder.castView(view, R.id.arenaIcon, "field 'arenaIcon'");
        view = (View) finder.findRequiredView(source,R.id.arenaDropdown, "field 'arenaDropdown'"); target.arenaDropdown = (ZendezoDropdown) finder.castView(view, R.id.arenaDropdown, "field 'arenaDropdown'");
        view = (View) finder.findRequiredView(source,R.id.managerDropdown, "field 'managerDropdown'"); target.managerDropdown = (ZendezoDropdown) finder.castView(view, R.id.managerDropdown, "field 'managerDropdown'");
        view = (View) finder.findRequiredView(source,R.id.safeDropdown, "field 'safeDropdown'"); target.safeDropdown = (ZendezoDropdown) finder.castView(view, R.id.safeDropdown, "field 'safeDropdown'");
        view = (View) finder.findRequiredView(source,R.id.aboutDropdown, "field 'aboutDropdown'"); target.aboutDropdown = (ZendezoDropdown) finder.castView(view, R.id.aboutDropdown, "field 'aboutDropdown'");
        // debugLayout is bound like the other fields even though SettingFragment.init hides it at
        // once, so its id still has to be in the layout.
        view = (View) finder.findRequiredView(source,R.id.debugLayout, "field 'debugLayout'"); target.debugLayout = (ZendezoLinearLayout) finder.castView(view, R.id.debugLayout, "field 'debugLayout'");
    }

    /**
     * Drops every reference that inject set. Any use of these fields after reset sees null until
     * inject runs again.
     */
    @Override public void reset(T target) {
        target.versionDropdown = null;
        target.deviceDropdown = null;
        target.btnLogout = null;
        target.accountDropdown = null;
        target.arenaIcon = null;
        target.arenaDropdown = null;
        target.managerDropdown = null;
        target.safeDropdown = null;
        target.aboutDropdown = null;
        target.debugLayout = null;
    }
}
