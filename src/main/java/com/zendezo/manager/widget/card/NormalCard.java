/*
 * ContactCard variant that hides the second content line and styles the title and first content
 * line from further ZendezoView attributes. The parent constructor has already inflated and
 * injected the views, so the fields are ready to use here. Each attribute falls back to a built-in
 * default when absent.
 */
package com.zendezo.manager.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.zendezo.manager.R;

public class NormalCard extends ContactCard {

    private Context context;

    public NormalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        content2.setVisibility(GONE);

        // Indices below refer to attributes of R.styleable.ZendezoView
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ZendezoView);
        // Colour and size fall back to a resource colour and 14sp. The sp value is converted to
        // pixels, for example 28px at a scaled density of 2, because setTextSize is given pixel
        // units.
        title.setTextColor(typedArray.getColor(5,
                getResources().getColor(2131492906)));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimension(6,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top margin defaults to 0dp and bottom margin to 2dp, for example 4px at density 2 after
        // truncation to int; these params replace whatever the title had.
        layoutParams.setMargins(0,
                typedArray.getDimensionPixelSize(8, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics())),
                0,
                typedArray.getDimensionPixelSize(7, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())));
        title.setLayoutParams(layoutParams);

        content1.setTextColor(typedArray.getColor(10,
                getResources().getColor(2131492881)));
        content1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimension(11,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        content1.setLineSpacing(
                typedArray.getDimension(12,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())),
                1.0f);

        typedArray.recycle();

        init();
    }

    private void init() {

    }
}
