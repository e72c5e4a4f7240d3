/*
 * Binds ArenaDeviceAdapter.ViewHolder's button through ButterKnife: inject finds the required view
 * by id and casts it to Button, and reset clears the field.
 */
package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class ArenaDeviceAdapter$ViewHolder$$ViewInjector<T extends ArenaDeviceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, 2131558661, "field \'text\'");
      target.button = (Button)finder.castView(view, 2131558661, "field \'text\'");
   }

   public void reset(T target) {
      target.button = null;
   }
}
