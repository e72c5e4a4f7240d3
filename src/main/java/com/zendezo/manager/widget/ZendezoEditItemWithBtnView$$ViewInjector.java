/*
 * Binds the four view fields of a ZendezoEditItemWithBtnView and nulls them in reset. The first
 * three ids are the same ones bound for ZendezoEditItemView, and the fourth, for imageBtn, is
 * bound only here. A missing view, or one of another type, makes inject throw with the field named
 * in the message.
 */
package com.zendezo.manager.widget;

import butterknife.ButterKnife;

public class ZendezoEditItemWithBtnView$$ViewInjector<T extends com.zendezo.manager.widget.ZendezoEditItemWithBtnView>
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
    target.imageBtn =
        (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558847,
            "field 'imageBtn'"), 2131558847, "field 'imageBtn'");
  }

  public void reset(T target) {
    target.image = null;
    target.label = null;
    target.editText = null;
    target.imageBtn = null;
  }
}
