/*
 * Binds the album screen's six view fields from the inflated layout and clears them again. inject
 * looks each id up in source through ButterKnife's finder, which fails when a required view is
 * absent, then casts it to the field's type. reset sets every field back to null so the activity
 * keeps no view references after unbinding.
 */
package com.zendezo.manager.widget.image;

import android.view.View;

import butterknife.ButterKnife;

public class NAlbumActivity$$ViewInjector<T extends NAlbumActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558583, "field 'gridView'");
    target.gridView = finder.castView(view, 2131558583, "field 'gridView'");
    view = (View) finder.findRequiredView(source, 2131558585, "field 'selectFolderLayout'");
    target.selectFolderLayout = finder.castView(view, 2131558585, "field 'selectFolderLayout'");
    view = (View) finder.findRequiredView(source, 2131558588, "field 'mListViewGroup'");
    // listViewGroup is declared as a plain View, so the found view is stored without castView.
    target.listViewGroup = view;
    view = (View) finder.findRequiredView(source, 2131558589, "field 'mListView'");
    target.listView = finder.castView(view, 2131558589, "field 'mListView'");
    view = (View) finder.findRequiredView(source, 2131558586, "field 'mFoldName'");
    target.foldName = finder.castView(view, 2131558586, "field 'mFoldName'");
    view = (View) finder.findRequiredView(source, 2131558587, "field 'mPreView'");
    target.previewView = finder.castView(view, 2131558587, "field 'mPreView'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
    target.selectFolderLayout = null;
    target.listViewGroup = null;
    target.listView = null;
    target.foldName = null;
    target.previewView = null;
  }
}
