/*
 * Column of labels: setData replaces every child with one inflated text item per string, each
 * sized to the shared schedule column width and itemHeight.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendezo.manager.R;

import java.util.List;

public class ColumnFieldIndicator extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Item height in pixels, static so all indicators share it; a change affects only later
     * setData calls.
     */
    public static int itemHeight=110;

    public ColumnFieldIndicator(Context ctx) {
        super(ctx);
        context = ctx;
        inflater = LayoutInflater.from(context);
    }

    public ColumnFieldIndicator(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet);
        context = ctx;
        inflater = LayoutInflater.from(context);

    }

    public void setData(List<String> data) {
        // Clearing first keeps repeated calls from stacking labels; an empty list leaves the
        // indicator with no children.
        removeAllViews();
        invalidate();
        for (String val : data) {
            View v = inflater.inflate(R.layout.schedule_textview, null, false);
            TextView tv = (TextView) v.findViewById(R.id.text_schedule_item);
            tv.setWidth(ScheduleLayout.columnWidth);
            tv.setHeight(itemHeight);
            tv.setText(val);
            addView(v);
        }
    }

}
