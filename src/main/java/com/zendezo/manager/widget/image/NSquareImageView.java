/*
 * Rounded image view that is always as tall as it is wide.
 */
package com.zendezo.manager.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.RoundedImageView;

public class NSquareImageView extends RoundedImageView {

    public NSquareImageView(Context context) {
        super(context);
    }

    public NSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent is allowed to measure normally, then the width is copied into the height; for
        // example, a cell 120 px wide becomes 120 x 120, whatever height was requested.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }


}
