/*
 * A padded row with an icon, a coloured label and an editable field, configured from XML
 * attributes. The attribute constructor inflates the layout, binds the fields, applies the
 * attributes and makes the field open the soft keyboard whenever it gains focus. A touch-down
 * anywhere on an enabled row also focuses the field and opens the keyboard. setEnabled keeps the
 * row and the field in the same state.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;

import io.nothing.utils.ActivityUtils;

public class ZendezoEditItemView extends ZendezoViewGroup
{
	ImageView image;
	
	TextView label;

	EditText editText;

	public ZendezoEditItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		

		ButterKnife.inject(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(2130968729, this, true));
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZendezoView);
		image.setImageResource(a.getResourceId(16, 0));
		label.setText(a.getText(4));
		// If attribute 5 is absent, the label falls back to a fixed colour resource.
		label.setTextColor(a.getColor(5, getResources().getColor(2131492881)));
		// Without attribute 3 the field takes plain text input.
		editText.setInputType(a.getInteger(3, InputType.TYPE_CLASS_TEXT));
		editText.setText(a.getText(1));
		editText.setHint(a.getText(2));
		editText.setEnabled(a.getBoolean(15, true));
		a.recycle();
		
		editText.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					ActivityUtils.showSoftInput((EditText) v);
				}
			}
		});
	}
	
	public String getText(){
		return editText.getText() == null ? null :  editText.getText().toString();
	}

	/**
	 * This constructor inflates nothing, so image, label and editText stay null, and any method
	 * that touches them throws a NullPointerException on such an instance.
	 */
	public ZendezoEditItemView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only ACTION_DOWN on an enabled field is consumed here. Other actions, and all actions
		// while the field is disabled, go to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN && editText.isEnabled())
		{
			// requestFocus has no effect on a view that is not focusable, so both focus flags are
			// set first.
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			ActivityUtils.showSoftInput(editText);
		}
		else
		{
			return super.onTouchEvent(event);
		}
		return true;
	}
	
	 @Override
    public void setEnabled(boolean enabled)
    {
       super.setEnabled(enabled);
       editText.setEnabled(enabled);
    }

	public void setLabel(CharSequence text)
	{
		label.setText(text);
	}

	public void setText(String text)
	{
		editText.setText(text);
	}
}
