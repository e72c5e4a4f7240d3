/*
 * Binds the facility grid of an ArenaDeviceActivity from its view hierarchy and clears it on
 * reset.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

public class ArenaDeviceActivity$$ViewInjector<T extends ArenaDeviceActivity> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, 2131558529, "field \'deviceGridView\'");
      target.gridView = ((GridView)finder.castView(view, 2131558529, "field \'deviceGridView\'"));
   }

   /**
    * Dropping the reference lets the grid be released along with its view hierarchy.
    */
   public void reset(T target) {
      target.gridView = null;
   }
}
