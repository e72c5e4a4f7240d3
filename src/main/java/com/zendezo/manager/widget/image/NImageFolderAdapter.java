/*
 * Lists image folders by name, with each row showing the folder's first image as a thumbnail, its
 * image count and a mark on the selected folder. The rows are the folder names held by
 * NothingAdapter. Each name's images come from the map given to setFolderImages, and the mark
 * comes from the name given to setSelectedFolder, so both must be set before any row is bound.
 */
package com.zendezo.manager.widget.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NImageFolderAdapter extends NothingAdapter<String> {
    private LinkedHashMap<String, ArrayList<ImageItem>> folderImages;
    private String selectedFolder;

    public NImageFolderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDefaultLayoutId() {
        return 2130968706;
    }

    @Override
    public NothingViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder baseViewHolder, String s) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        int count = 0;
        String firstImage = "";

        // A row whose list is empty skips the name, count and thumbnail updates and only gets its
        // check mark state.
        ArrayList<ImageItem> images = folderImages.get(s);
        if (images.size() > 0) {
            firstImage = images.get(0).imagePath;
            count = images.size();

            viewHolder.foldName.setText(s);
            // For example, a folder holding 12 images shows 12 followed by the fixed suffix.
            viewHolder.photoCount.setText(String.format("%d张", count));
            // Picasso loads the file scaled to the icon's size and shows the same drawable while
            // loading and on failure.
            Picasso.with(context)
                    .load(new File(firstImage))
                    .placeholder(2130837595)
                    .error(2130837595)
                    .fit()
                    .into(viewHolder.foldIcon);
        }

        if (selectedFolder.equals(s)) {
            viewHolder.check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.check.setVisibility(View.INVISIBLE);
        }

    }

    public void setSelectedFolder(String selectedFolder) {
        this.selectedFolder = selectedFolder;
    }

    public void setFolderImages(LinkedHashMap<String, ArrayList<ImageItem>> folderImages) {
        this.folderImages = folderImages;
    }

    static class ViewHolder extends NothingViewHolder {
        ImageView foldIcon;

        TextView foldName;

        TextView photoCount;

        View check;

        public ViewHolder(View view) {
            super(view);

        }
    }
}
