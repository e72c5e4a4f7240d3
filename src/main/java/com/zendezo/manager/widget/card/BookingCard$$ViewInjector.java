/*
 * Binds four child views of a BookingCard and clears them again. inject looks each view up through
 * the ButterKnife finder, casts it to the field's type and assigns it, and reset nulls the same
 * four fields.
 */
package com.zendezo.manager.widget.card;

import android.view.View;

import butterknife.ButterKnife;

public class BookingCard$$ViewInjector<T extends BookingCard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail, with the quoted field name in its message.
    view = finder.findRequiredView(source, 2131558836, "field 'scheduleLayout'");
    target.scheduleLayout = finder.castView(view, 2131558836, "field 'scheduleLayout'");
    view = finder.findRequiredView(source, 2131558833, "field 'scrollView'");
    target.scrollView = finder.castView(view, 2131558833, "field 'scrollView'");
    view = finder.findRequiredView(source, 2131558835, "field 'columnFieldIndicator'");
    target.columnFieldIndicator = finder.castView(view, 2131558835, "field 'columnFieldIndicator'");
    view = finder.findRequiredView(source, 2131558834, "field 'rowFieldIndicator'");
    target.rowFieldIndicator = finder.castView(view, 2131558834, "field 'rowFieldIndicator'");
  }

  @Override public void reset(T target) {
    target.scheduleLayout = null;
    target.scrollView = null;
    target.columnFieldIndicator = null;
    target.rowFieldIndicator = null;
  }
}
