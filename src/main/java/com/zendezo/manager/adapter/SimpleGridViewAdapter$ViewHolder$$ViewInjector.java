package com.zendezo.manager.adapter;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$Injector;

import com.zendezo.manager.R;

/**
 * Assigns layout, imageView and text from ids of the same names. Renaming an id needs matching
 * changes here and in the holder.
 */
public class SimpleGridViewAdapter$ViewHolder$$ViewInjector<T extends SimpleGridViewAdapter$ViewHolder> implements ButterKnife$Injector<T> {
    @Override
    public void inject(ButterKnife$Finder finder, T target, Object source) {
        View view;
        view = finder.a(source, R.id.layout, "field 'layout'");
        target.layout = finder.a(view, R.id.layout, "field 'layout'");
        view = finder.a(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.a(view, R.id.imageView, "field 'imageView'");
        view = finder.a(source, R.id.text, "field 'text'");
        target.text = finder.a(view, R.id.text, "field 'text'");
    }

    @Override
    public void reset(T target) {
        target.layout = null;
        target.imageView = null;
        target.text = null;
    }
}
