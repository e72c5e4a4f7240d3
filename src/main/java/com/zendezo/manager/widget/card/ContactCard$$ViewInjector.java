/*
 * Binds the five child views of a ContactCard: a title, two content texts and two action images.
 * inject finds each one through the ButterKnife finder and casts it to the field's type, and reset
 * sets all five back to null.
 */
package com.zendezo.manager.widget.card;

import android.view.View;

import butterknife.ButterKnife;

public class ContactCard$$ViewInjector<T extends ContactCard> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails here instead of leaving the field null, which the card's constructor
    // relies on.
    view = finder.findRequiredView(source, 2131558839, "field 'title'");
    target.title = finder.castView(view, 2131558839, "field 'title'");
    view = finder.findRequiredView(source, 2131558840, "field 'content1'");
    target.content1 = finder.castView(view, 2131558840, "field 'content1'");
    view = finder.findRequiredView(source, 2131558841, "field 'content2'");
    target.content2 = finder.castView(view, 2131558841, "field 'content2'");
    view = finder.findRequiredView(source, 2131558842, "field 'action'");
    target.action = finder.castView(view, 2131558842, "field 'action'");
    view = finder.findRequiredView(source, 2131558843, "field 'action2'");
    target.action2 = finder.castView(view, 2131558843, "field 'action2'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.content1 = null;
    target.content2 = null;
    target.action = null;
    target.action2 = null;
  }
}
