/*
 * Binds the add button of an ArenaActivity footer holder from the footer view, and nulls it again
 * on reset.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class ArenaActivity$ViewHolder$$ViewInjector<T extends ArenaActivity.ViewHolder> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, 2131558758, "field \'btnAdd\'");
      // castView checks that the found view is a LinearLayout, matching the field's declared type,
      // and reports the quoted description otherwise.
      target.addButton = ((LinearLayout)finder.castView(view, 2131558758, "field \'btnAdd\'"));
   }

   public void reset(T target) {
      target.addButton = null;
   }
}
