/*
 * Card showing a circular indeterminate progress indicator and a text label, inflated from its own
 * layout into this RelativeLayout.
 */
package com.zendezo.manager.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class LoadMoreCard extends RelativeLayout {

    public LoadMoreCard(Context context) {
        super(context);
        inflateLayout();
    }

    public LoadMoreCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Shared by both constructors so that cards created in code and cards inflated from XML get
     * the same children; inflating first lets ButterKnife.inject find them.
     */
    private void inflateLayout(){
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2130968727, this, true);
        ButterKnife.inject(this);
    }

    ProgressBarCircularIndeterminate progress;
    TextView text;
}
