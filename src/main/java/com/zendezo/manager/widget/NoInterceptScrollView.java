package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that never takes touch events away from its children.
 */
public class NoInterceptScrollView extends ScrollView {
    public NoInterceptScrollView(Context context) {
        super(context);
    }

    public NoInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //scroll itself when it would intercept, but still pass the event on to the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(ev);

        if(intercepted)
            super.onTouchEvent(ev);
        // Returning false keeps every event going to the children, even while this view scrolls
        // itself.
        return false;
    }
}
