/*
 * Card with a title, two lines of content and two tappable action icons, all set from ZendezoView
 * XML attributes at construction. The constructor inflates the layout, injects the child views,
 * then reads the styled attributes to set text, icons and click handlers before recycling the
 * attribute array. Both icons report clicks to one OnActionClickListener, which tells them apart
 * by key 0 or 1. The setters below replace the texts and the icons' visibility afterwards.
 */
package com.zendezo.manager.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoViewGroup;

public class ContactCard extends ZendezoViewGroup {

    /**
     * Receives taps on either action icon; key is 0 for action and 1 for action2.
     */
    public interface OnActionClickListener {
        void onActionClick(View v, int key);
    }

    public ContactCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(ZendezoViewGroup.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2130968722, this, true);
        ButterKnife.inject(this);

        // Indices below refer to attributes of R.styleable.ZendezoView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZendezoView);
        title.setText(typedArray.getText(4));

        // A non-empty value at index 14 is parsed as HTML and takes priority over the plain text
        // at index 9.
        if (TextUtils.isEmpty(typedArray.getText(14))) {
            content1.setText(typedArray.getText(9));
        } else {
            content1.setText(Html.fromHtml(typedArray.getText(14).toString()));
        }
        content2.setText(typedArray.getText(13));

        int resId;
        // The resource id defaults to 0 when the attribute is absent.
        resId = typedArray.getResourceId(18, 0);
        action.setImageResource(resId);
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still receives
                // clicks.
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(v, 0);
                }
            }
        });
        resId = typedArray.getResourceId(19, 0);
        action2.setImageResource(resId);
        action2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(v, 1);
                }
            }
        });
        // Recycle only after the last read; the array must not be used afterwards.
        typedArray.recycle();
    }

    protected TextView title;
    protected TextView content1;
    protected TextView content2;
    protected ImageView action;
    protected ImageView action2;

    public OnActionClickListener onActionClickListener;

    public void setContent1Text(String value){
        content1.setText(value);
    }

    public void setContent2Text(String value){
        content2.setText(value);
    }

    public void setHtml(String value){
        content1.setText(Html.fromHtml(value));
    }

    public void setLabel(String value){
        title.setText(value);
    }

    public void setActionVisibility(int visibility) {
        action.setVisibility(visibility);
        action2.setVisibility(visibility);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener){
        this.onActionClickListener = onActionClickListener;
    }

}
