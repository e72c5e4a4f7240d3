/*
 * Binds a CheckableRelativeLayout's itemImage to the required child view with the given id found
 * in source, and sets that reference back to null in reset.
 */
package com.zendezo.manager.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CheckableRelativeLayout$$ViewInjector<T extends CheckableRelativeLayout> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131558756, "field 'itemImage'");
        target.itemImage = finder.castView(view, 2131558756, "field 'itemImage'");
    }

    @Override public void reset(T target) {
        target.itemImage = null;
    }
}
