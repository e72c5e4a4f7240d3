/*
 * Binds a ZendezoCheckableTextView's checkedTextView to the required child view with the given id
 * found in source, and sets it back to null in reset.
 */
package com.zendezo.manager.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ZendezoCheckableTextView$$ViewInjector<T extends ZendezoCheckableTextView> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131558782, "field 'checkedTextView'");
        target.checkedTextView = finder.castView(view, 2131558782, "field 'checkedTextView'");
    }

    @Override public void reset(T target) {
        target.checkedTextView = null;
    }
}
