/*
 * Binds image, label and editText of a ZendezoEditItemView from its inflated hierarchy, and reset
 * nulls them. Each lookup throws, naming the field, if the id is missing or the view has another
 * type. The with-button row's injector binds the same three ids.
 */
package com.zendezo.manager.widget;

import butterknife.ButterKnife;

public class ZendezoEditItemView$$ViewInjector<T extends com.zendezo.manager.widget.ZendezoEditItemView>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.image =
        (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558845,
            "field 'img'"), 2131558845, "field 'img'");
    target.label =
        (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558848,
            "field 'label'"), 2131558848, "field 'label'");
    target.editText =
        (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, 2131558846,
            "field 'text'"), 2131558846, "field 'text'");
  }

  public void reset(T target) {
    target.image = null;
    target.label = null;
    target.editText = null;
  }
}
