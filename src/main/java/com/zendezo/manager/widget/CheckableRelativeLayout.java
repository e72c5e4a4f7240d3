/*
 * Row layout that shows its checked state through a child image: each setChecked or toggle swaps
 * itemImage between the two drawables given to setDrawableIds. itemImage is bound in
 * onFinishInflate, so the layout must be inflated from XML, and setDrawableIds must run before the
 * first state change.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    /**
     * Drawable resource ids for each state; both stay 0 until setDrawableIds is called.
     */
    int checkedResId;
    int uncheckedResId;
    private boolean checked;

    ImageView itemImage;

    public CheckableRelativeLayout(Context context) {
        super(context);

    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
         super(context, attrs);
         resetChecked();

    }

    private void resetChecked() {

        checked = false;
    }

    public void setDrawableIds(int uncheckedResId, int checkedResId) {

        this.uncheckedResId = uncheckedResId;
        this.checkedResId = checkedResId;

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this, this);
    }

    /**
     * Stores the state first, then picks the matching drawable; calling with the current state
     * still reloads the image.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (this.checked) {
            itemImage.setImageDrawable(getResources().getDrawable(checkedResId));
        } else {
            itemImage.setImageDrawable(getResources().getDrawable(uncheckedResId));
        }
    }

    @Override
    public void toggle() {

        if (checked) {
            itemImage.setImageDrawable(getResources().getDrawable(uncheckedResId));
            checked = false;
        } else {
            itemImage.setImageDrawable(getResources().getDrawable(checkedResId));
            checked = true;
        }

    }
}
