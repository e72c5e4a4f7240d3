/*
 * Image path pair that can travel in Bundles and Intents as a Parcelable. CREATOR reads imagePath
 * through the one-argument constructor and then thumbnailPath, the same order writeToParcel writes
 * them.
 */
package com.zendezo.manager.widget.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked or listed image: the full file path and, when known, its thumbnail path.
 */
public class ImageItem implements Parcelable {

    public String imagePath;
    public String thumbnailPath;

    public ImageItem() {
    }

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            // The first string is imagePath because writeToParcel writes it first; either path may
            // be null.
            ImageItem item = new ImageItem(in.readString());
            item.thumbnailPath = in.readString();
            return item;
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
