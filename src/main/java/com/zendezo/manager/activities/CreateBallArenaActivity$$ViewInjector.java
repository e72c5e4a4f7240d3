/*
 * Binds the seven widget fields of a CreateBallArenaActivity to views looked up in a given source,
 * and clears them again. inject resolves each view by numeric id through the Finder as a required
 * view, casts it to the field's widget type and stores it on the target. reset nulls the same
 * seven fields. inject has to run before the activity's own code, which uses these fields without
 * null checks.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

public class CreateBallArenaActivity$$ViewInjector<T extends com.zendezo.manager.activities.CreateBallArenaActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is passed to both lookups so that an error about a missing
        // or wrongly typed view names the field it was meant for.
        view = finder.castView((View) finder.findRequiredView(source, 2131558522, "field 'logoDropdown'"), 2131558522, "field 'logoDropdown'");
        target.logoDropdown = (com.zendezo.manager.widget.ZendezoRoundedImageItemView) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131558525, "field 'timeDropdown'"), 2131558525, "field 'timeDropdown'");
        target.timeDropdown = (com.zendezo.manager.widget.ZendezoDropdown) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131558528, "field 'deviceDropdown'"), 2131558528, "field 'deviceDropdown'");
        target.deviceDropdown = (com.zendezo.manager.widget.ZendezoDropdown) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131558523, "field 'nameEdittext'"), 2131558523, "field 'nameEdittext'");
        target.nameEdittext = (com.zendezo.manager.widget.ZendezoEditItemView) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131558526, "field 'contactEdittext'"), 2131558526, "field 'contactEdittext'");
        target.contactEdittext = (com.zendezo.manager.widget.ZendezoEditItemView) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131558527, "field 'mobileEdittext'"), 2131558527, "field 'mobileEdittext'");
        target.mobileEdittext = (com.zendezo.manager.widget.ZendezoEditItemView) view;
        view = finder.castView((View) finder.findRequiredView(source, 2131558524, "field 'locationDropdown'"), 2131558524, "field 'locationDropdown'");
        target.locationDropdown = (com.zendezo.manager.widget.ZendezoDropdown) view;
    }

    /**
     * Nulls exactly the fields that inject set, so the target holds no view references afterwards.
     */
    @Override public void reset(T target) {
        target.logoDropdown = null;
        target.timeDropdown = null;
        target.deviceDropdown = null;
        target.nameEdittext = null;
        target.contactEdittext = null;
        target.mobileEdittext = null;
        target.locationDropdown = null;
    }
}
