/*
 * Fills grid cells with an icon and a title taken from arrays supplied at construction. For each
 * position, bindViewHolder passes the image id and the matching secondary id to the cell's
 * checkable layout, sets the image from the same id, and sets the title text. All three arrays
 * therefore need an entry for every position the adapter reports.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.CheckableRelativeLayout;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

/**
 * Cells come from three parallel arrays indexed by position. The String item passed to
 * bindViewHolder is not used.
 */
public class SimpleGridViewAdapter extends NothingAdapter<String> {
    private String[] titles;
    private int[] imageResIds;
    private int[] secondaryIds;


    /**
     * Leaves all three arrays null.
     */
    public SimpleGridViewAdapter(Context context) {
        super(context);
    }

    /**
     * The arrays are stored as passed, not copied, so later changes to them show up on the next
     * bind.
     */
    public SimpleGridViewAdapter(Context context, String[] titles, int[] imageResIds, int[] secondaryIds) {
        this(context);
        this.titles = titles;
        this.imageResIds = imageResIds;
        this.secondaryIds = secondaryIds;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.additional_gridview_item;
    }

    @Override
    public NothingViewHolder createViewHolder(View v) {
        return new ViewHolder(this, v);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder nothingViewHolder, String o) {
        ViewHolder viewHolder = (ViewHolder) nothingViewHolder;
        // Position indexes all three arrays at once; a shorter array throws
        // ArrayIndexOutOfBoundsException for the later cells.
        viewHolder.layout.setDrawableIds(imageResIds[position], secondaryIds[position]);
        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(imageResIds[position]));
        viewHolder.text.setText(titles[position]);
    }

    /**
     * Holder for one grid cell. layout is a CheckableRelativeLayout that gets its drawable ids in
     * bindViewHolder.
     */
    static class ViewHolder extends NothingViewHolder {
        final SimpleGridViewAdapter adapter;
        @InjectView(R.id.imageView)
        ImageView imageView;
        @InjectView(R.id.layout)
        CheckableRelativeLayout layout;
        @InjectView(R.id.text)
        TextView text;

        public ViewHolder(SimpleGridViewAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
        }
    }
}
