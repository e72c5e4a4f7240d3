/*
 * A padded row with an icon, a label, an editable field and an optional action image, all set up
 * from XML attributes in the attribute constructor. The label is hidden when its attribute is
 * missing or empty, and the action image is hidden when no drawable is given. Click listeners go
 * to the child views rather than to the row.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;

public class ZendezoEditItemWithBtnView extends ZendezoViewGroup
{
	ImageView image;
	
	TextView label;

	EditText editText;
	
	ImageView imageBtn;

	/**
	 * Inflates nothing, so every field stays null for instances built this way.
	 */
	public ZendezoEditItemWithBtnView(Context context)
	{
		super(context);
	}


	public ZendezoEditItemWithBtnView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		ButterKnife.inject(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(2130968725, this, true));
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZendezoView);
		
		image.setImageResource(a.getResourceId(16, 0));
		label.setText(a.getText(4));
		if(a.getText(4)==null || "".equals(a.getText(4).toString())){
			label.setVisibility(View.GONE);
		}
		if(a.getDrawable(20)==null){
			imageBtn.setVisibility(View.GONE);
		}else{
			imageBtn.setImageDrawable(a.getDrawable(20));
		}
		editText.setText(a.getText(1));
		editText.setHint(a.getText(2));
		a.recycle();
	}
	
	/**
	 * The listener is attached to the label instead of the row, so taps elsewhere on the row never
	 * reach l.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		label.setOnClickListener(l);
	}
	
	public void setOnImageIconClickListener(OnClickListener l) {
		imageBtn.setOnClickListener(l);
	}
	
	public String getText(){
		return editText.getText().toString();
	}

	public void setText(CharSequence text)
	{
		editText.setText(text);
	}
}
