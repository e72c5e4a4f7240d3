/*
 * Binds the grid cell's square image view for ActivityImageGridAdapter.ViewHolder through
 * ButterKnife: inject looks up the required view by its id in the source and casts it into the
 * holder's field, and reset clears that field again.
 */
package com.zendezo.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendezo.manager.widget.image.NSquareImageView;

public class ActivityImageGridAdapter$ViewHolder$$ViewInjector<T extends ActivityImageGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, 2131558456, "field \'imageView\'");
      target.imageView = (NSquareImageView)finder.castView(view, 2131558456, "field \'imageView\'");
   }

   public void reset(T target) {
      target.imageView = null;
   }
}
