/*
 * Binds the three view fields of SimpleGridViewAdapter.ViewHolder from a grid cell view and clears
 * them again. inject finds each id as a required view and casts it to the field's type, with
 * layout cast to the checkable layout. reset nulls all three fields.
 */
package com.zendezo.manager.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class SimpleGridViewAdapter$ViewHolder$$ViewInjector<T extends SimpleGridViewAdapter.ViewHolder> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override
    public void reset(T target) {
        target.layout = null;
        target.imageView = null;
        target.text = null;
    }
}
