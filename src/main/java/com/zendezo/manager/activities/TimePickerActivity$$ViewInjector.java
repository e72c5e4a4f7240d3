/*
 * Binds TimePickerActivity's start and end dropdowns for ButterKnife. castView takes the target
 * type from each field, and reset clears both references so the activity holds no views
 * afterwards.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zendezo.manager.R;

public class TimePickerActivity$$ViewInjector<T extends com.zendezo.manager.activities.TimePickerActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.start_dropdown, "field 'startDropdown'");
        target.startDropdown = finder.castView(view, R.id.start_dropdown, "field 'startDropdown'");
        view = finder.findRequiredView(source, R.id.end_dropdown, "field 'endDropdown'");
        target.endDropdown = finder.castView(view, R.id.end_dropdown, "field 'endDropdown'");
    }

    /**
     * Nulls exactly the two fields that inject assigned.
     */
    @Override public void reset(T target) {
        target.startDropdown = null;
        target.endDropdown = null;
    }
}
