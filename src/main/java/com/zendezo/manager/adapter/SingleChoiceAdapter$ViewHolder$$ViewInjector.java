/*
 * Binds SingleChoiceAdapter.ViewHolder's textView to the required view with id text, cast to its
 * checkable text view type; reset nulls it again.
 */
package com.zendezo.manager.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class SingleChoiceAdapter$ViewHolder$$ViewInjector<T extends SingleChoiceAdapter.ViewHolder> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.textView = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override
    public void reset(T target) {
        target.textView = null;
    }
}
