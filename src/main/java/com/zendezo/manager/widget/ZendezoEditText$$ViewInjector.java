/*
 * Binds the single editText field of a ZendezoEditText and nulls it in reset; inject throws,
 * naming the field, if the view is missing or is not an EditText.
 */
package com.zendezo.manager.widget;

import butterknife.ButterKnife;

public class ZendezoEditText$$ViewInjector<T extends com.zendezo.manager.widget.ZendezoEditText>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.editText =
        (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, 2131558844,
            "field 'editText'"), 2131558844, "field 'editText'");
  }

  public void reset(T target) {
    target.editText = null;
  }
}
