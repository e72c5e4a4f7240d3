/*
 * Zoomable image view, built on ImageViewTouch, whose display type is fixed at construction so
 * each image is fitted to the screen.
 */
package com.zendezo.manager.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

public class NImageView extends ImageViewTouch {
    private Context context;

    public NImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setDisplayType(DisplayType.FIT_TO_SCREEN);
    }
}
