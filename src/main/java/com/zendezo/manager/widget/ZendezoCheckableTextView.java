/*
 * Checkable widget that inflates its own layout into itself, binds the inner CheckedTextView, and
 * forwards checked state, toggling and text to it, so that child view holds all the state.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.zendezo.manager.R;

import butterknife.ButterKnife;

/**
 * A reusable checkable text view widget
 */
public class ZendezoCheckableTextView extends LinearLayout implements Checkable, ZendezoWidget {

    CheckedTextView checkedTextView;

    private LayoutInflater inflater;

    public ZendezoCheckableTextView(Context context) {
        // Passes null attributes so both constructors inflate and bind the same way.
        this(context, null);
    }

    public ZendezoCheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        //inflate the layout to use this widget
        inflater.inflate(R.layout.schedule_checkable_textview, this, true);
        // Binding must follow the inflation above, since the child view exists only after it;
        // every other method reads checkedTextView.
        ButterKnife.inject(this, this);

    }

    @Override
    public boolean isChecked() {
        return checkedTextView.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkedTextView.setChecked(checked);
    }

    public void setText(CharSequence text) {
        checkedTextView.setText(text);
    }

    @Override
    public void toggle() {
        checkedTextView.toggle();
    }


}
