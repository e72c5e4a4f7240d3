/*
 * Binds the grid cell's thumbnail view and selection-mark view to the view holder by id, failing
 * when either is absent. reset nulls both so the holder releases the views.
 */
package com.zendezo.manager.widget.image;

import android.view.View;

import butterknife.ButterKnife;

public class NAlbumAdapter$ViewHolder$$ViewInjector<T extends NAlbumAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558456, "field 'imageView'");
    target.imageView = finder.castView(view, 2131558456, "field 'imageView'");
    view = (View) finder.findRequiredView(source, 2131558832, "field 'imageViewSelected'");
    target.selectedImageView = finder.castView(view, 2131558832, "field 'imageViewSelected'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.selectedImageView = null;
  }
}
