/*
 * Wraps one EditText, sets its hint and text size from XML attributes and exposes its text as a
 * String. Only the attribute constructor inflates and binds the field, so editText stays null when
 * the plain constructor is used.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zendezo.manager.R;

/**
 * Extends LinearLayout directly, so it gets no padding from ZendezoViewGroup. It is still a
 * ZendezoWidget and gets dividers.
 */
public class ZendezoEditText extends LinearLayout implements ZendezoWidget
{

	public EditText editText;

	public ZendezoEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		ButterKnife.inject(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(2130968724, this, true));

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZendezoView);
		editText.setHint(a.getText(2));
		// Attribute 0 is read as a dimension in pixels. Without it the size is 14sp converted to
		// pixels for this display, for example 28px at a scaled density of 2.0. The size is then
		// applied in COMPLEX_UNIT_PX so that no second conversion happens.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				a.getDimension(0, TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
		a.recycle();
	}

	public ZendezoEditText(Context context)
	{
		super(context);
	}
	
	public String getText(){
		return editText.getText().toString();
	}
	
	public void setText(String text){
		editText.setText(text);
	}
}
