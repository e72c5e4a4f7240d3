/*
 * Binds the five view fields of a ZendezoDropdown from its inflated hierarchy, and reset nulls the
 * same five fields. inject looks up each child by its numeric id and casts it to the field's type.
 */
package com.zendezo.manager.widget;

import butterknife.ButterKnife;

public class ZendezoDropdown$$ViewInjector<T extends com.zendezo.manager.widget.ZendezoDropdown>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws, quoting the description string, when an id is absent, and castView
   * does the same when the view has another type, so the layout must contain all five ids with
   * these view types.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.image =
        (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558855,
            "field 'img'"), 2131558855, "field 'img'");
    target.label =
        (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558856,
            "field 'label'"), 2131558856, "field 'label'");
    target.text =
        (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558857,
            "field 'text'"), 2131558857, "field 'text'");
    target.arrow =
        (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, 2131558858,
            "field 'arrow'"), 2131558858, "field 'arrow'");
    target.imageLayout =
        (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, 2131558854,
            "field 'imgLayout'"), 2131558854, "field 'imgLayout'");
  }

  public void reset(T target) {
    target.image = null;
    target.label = null;
    target.text = null;
    target.arrow = null;
    target.imageLayout = null;
  }
}
