/*
 * Binds SquareFragment's ten form views for ButterKnife: the number and cost inputs, five
 * dropdowns and the modify and delete buttons. inject finds each required view by id in source,
 * and castView takes the target type from the field it is assigned to, so no explicit casts
 * appear. reset nulls the same ten fields. A missing id or a view of the wrong type fails during
 * injection, and the quoted description names the field in that error.
 */
package com.zendezo.manager.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zendezo.manager.R;

public class SquareFragment$$ViewInjector<T extends com.zendezo.manager.fragments.SquareFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each view is cast and assigned before the
        // next one replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.square_no_edittext, "field 'noEdittext'");
        target.noEdittext = finder.castView(view, R.id.square_no_edittext, "field 'noEdittext'");
        view = finder.findRequiredView(source, R.id.square_ftype_dropdown, "field 'ftypeDropdown'");
        target.ftypeDropdown = finder.castView(view, R.id.square_ftype_dropdown, "field 'ftypeDropdown'");
        view = finder.findRequiredView(source, R.id.square_grass_dropdown, "field 'grassDropdown'");
        target.grassDropdown = finder.castView(view, R.id.square_grass_dropdown, "field 'grassDropdown'");
        view = finder.findRequiredView(source, R.id.square_mmode_dropdown, "field 'mmodeDropdown'");
        target.mmodeDropdown = finder.castView(view, R.id.square_mmode_dropdown, "field 'mmodeDropdown'");
        view = finder.findRequiredView(source, R.id.square_env_dropdown, "field 'envDropdown'");
        target.envDropdown = finder.castView(view, R.id.square_env_dropdown, "field 'envDropdown'");
        view = finder.findRequiredView(source, R.id.square_fee_mode_dropdown, "field 'feeModeDropdown'");
        target.feeModeDropdown = finder.castView(view, R.id.square_fee_mode_dropdown, "field 'feeModeDropdown'");
        view = finder.findRequiredView(source, R.id.square_cost_edittext, "field 'costEdittext'");
        target.costEdittext = finder.castView(view, R.id.square_cost_edittext, "field 'costEdittext'");
        view = finder.findRequiredView(source, R.id.square_span_fee_dropdown, "field 'spanFeeDropdown'");
        target.spanFeeDropdown = finder.castView(view, R.id.square_span_fee_dropdown, "field 'spanFeeDropdown'");
        // The modify and delete buttons are required like the inputs, so any layout used with
        // SquareFragment must contain both ids.
        view = finder.findRequiredView(source, R.id.square_modify_button, "field 'modifyButton'");
        target.modifyButton = finder.castView(view, R.id.square_modify_button, "field 'modifyButton'");
        view = finder.findRequiredView(source, R.id.square_delete_button, "field 'deleteButton'");
        target.deleteButton = finder.castView(view, R.id.square_delete_button, "field 'deleteButton'");
    }

    /**
     * Clears all ten fields in the order inject set them. A field added to inject needs a matching
     * line here.
     */
    @Override public void reset(T target) {
        target.noEdittext = null;
        target.ftypeDropdown = null;
        target.grassDropdown = null;
        target.mmodeDropdown = null;
        target.envDropdown = null;
        target.feeModeDropdown = null;
        target.costEdittext = null;
        target.spanFeeDropdown = null;
        target.modifyButton = null;
        target.deleteButton = null;
    }
}
