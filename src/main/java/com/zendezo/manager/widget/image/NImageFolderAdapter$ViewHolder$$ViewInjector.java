/*
 * Binds the four views of NImageFolderAdapter.ViewHolder from a row by resource id, and reset
 * clears them again.
 */
package com.zendezo.manager.widget.image;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class NImageFolderAdapter$ViewHolder$$ViewInjector<T extends NImageFolderAdapter.ViewHolder>
        implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the row, quoting the field name in
        // its message, and castView converts the view to the field's declared type.
        view = finder.findRequiredView(source, 2131558811, "field 'foldIcon'");
        target.foldIcon = finder.castView(view, 2131558811, "field 'foldIcon'");
        view = finder.findRequiredView(source, 2131558586, "field 'foldName'");
        target.foldName = finder.castView(view, 2131558586, "field 'foldName'");
        view = finder.findRequiredView(source, 2131558670, "field 'photoCount'");
        target.photoCount = finder.castView(view, 2131558670, "field 'photoCount'");
        // check stays a plain View, so it needs no cast.
        view = finder.findRequiredView(source, 2131558671, "field 'check'");
        target.check = view;
    }

    @Override
    public void reset(T target) {
        target.foldIcon = null;
        target.foldName = null;
        target.photoCount = null;
        target.check = null;
    }
}
