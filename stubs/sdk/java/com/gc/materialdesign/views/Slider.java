// Stand-in for the MaterialDesign library: its slider, a plain View holding a value; it is never dragged, so its listener is never told.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Slider extends View {
    int value;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * The listener is dropped here; the library's slider keeps it and calls it on each change.
     */
    public void setOnValueChangedListener(OnValueChangedListener listener) {
    }
}
