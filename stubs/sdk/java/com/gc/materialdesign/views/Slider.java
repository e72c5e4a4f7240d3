// Stand-in for the MaterialDesign library: its slider, a plain View holding a value and telling its listener when it is set.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Slider extends View {
    int value;
    OnValueChangedListener listener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnValueChangedListener {
        void a(int value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        if (listener != null)
            listener.a(value);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }
}
