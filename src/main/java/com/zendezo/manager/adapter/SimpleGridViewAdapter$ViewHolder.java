package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.CheckableRelativeLayout;

import io.nothing.android.NothingViewHolder;

/**
 * Holder for one grid cell. layout is a CheckableRelativeLayout that gets its drawable ids in
 * bindViewHolder.
 */
class SimpleGridViewAdapter$ViewHolder extends NothingViewHolder {
    final SimpleGridViewAdapter adapter;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.layout)
    CheckableRelativeLayout layout;
    @InjectView(R.id.text)
    TextView text;

    public SimpleGridViewAdapter$ViewHolder(SimpleGridViewAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
