/*
 * Binds image, label and imageRight of a ZendezoRoundedImageItemView and nulls them in reset.
 * image and label use the same ids as the edit-row injectors, and imageRight must be a
 * RoundedImageView. A missing view, or one of another type, makes inject throw with the field
 * named.
 */
package com.zendezo.manager.widget;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;

public class ZendezoRoundedImageItemView$$ViewInjector<T extends com.zendezo.manager.widget.ZendezoRoundedImageItemView>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.image =
        (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558845,
            "field 'img'"), 2131558845, "field 'img'");
    target.label =
        (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558848,
            "field 'label'"), 2131558848, "field 'label'");
    target.imageRight =
        (RoundedImageView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558859,
            "field 'imgRight'"), 2131558859, "field 'imgRight'");
  }

  public void reset(T target) {
    target.image = null;
    target.label = null;
    target.imageRight = null;
  }
}
