/*
 * ButterKnife injector for ArenaAdapter.ViewHolder: inject finds each required view by id in the
 * source and stores the icon, name, address and selected-marker views after casting them to their
 * field types, and reset nulls all five fields.
 */
package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;

public class ArenaAdapter$ViewHolder$$ViewInjector<T extends ArenaAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, 2131558662, "field \'icon\'");
      target.iconView = (RoundedImageView)finder.castView(view, 2131558662, "field \'icon\'");
      view = (View)finder.findRequiredView(source, 2131558663, "field \'name\'");
      target.nameView = (TextView)finder.castView(view, 2131558663, "field \'name\'");
      view = (View)finder.findRequiredView(source, 2131558664, "field \'addr\'");
      target.addressView = (TextView)finder.castView(view, 2131558664, "field \'addr\'");
      view = (View)finder.findRequiredView(source, 2131558665, "field \'selected\'");
      target.selectedView = (ImageView)finder.castView(view, 2131558665, "field \'selected\'");
      // The divider is only looked up, not cast, because its field is a plain View; the quoted
      // names are what ButterKnife reports in its error when a view is missing.
      target.dividerView = (View)finder.findRequiredView(source, 2131558666, "field \'divier\'");
   }

   public void reset(T target) {
      target.iconView = null;
      target.nameView = null;
      target.addressView = null;
      target.selectedView = null;
      target.dividerView = null;
   }
}
