/*
 * Binds the progress indicator and label of a LoadMoreCard through the ButterKnife finder, casting
 * each to its field's type; reset nulls both fields again.
 */
package com.zendezo.manager.widget.card;

import android.view.View;

import butterknife.ButterKnife;

public class LoadMoreCard$$ViewInjector<T extends LoadMoreCard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the layout lacks this view.
    view = finder.findRequiredView(source, 2131558852, "field 'progress'");
    target.progress = finder.castView(view, 2131558852, "field 'progress'");
    view = finder.findRequiredView(source, 2131558853, "field 'text'");
    target.text = finder.castView(view, 2131558853, "field 'text'");
  }

  @Override public void reset(T target) {
    target.progress = null;
    target.text = null;
  }
}
