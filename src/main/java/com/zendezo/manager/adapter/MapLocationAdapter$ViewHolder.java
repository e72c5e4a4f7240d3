package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.TextView;

import io.nothing.android.NothingViewHolder;

/**
 * Fields are package-private so the injector in this package can assign them.
 */
class MapLocationAdapter$ViewHolder extends NothingViewHolder {
    TextView foldName;
    TextView photoCount;
    View check;

    public MapLocationAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
