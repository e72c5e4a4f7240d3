/*
 * A padded row with an icon, a label and a rounded image on the right, each set from XML
 * attributes in the attribute constructor. getImageView and setImageBitmap both act on the
 * right-hand image, not on the icon.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.zendezo.manager.R;

public class ZendezoRoundedImageItemView extends ZendezoViewGroup
{
	ImageView image;
	
	TextView label;

	RoundedImageView imageRight;

	public ZendezoRoundedImageItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		ButterKnife.inject(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(2130968730, this, true));
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZendezoView);
		image.setImageResource(a.getResourceId(16, 0));
		label.setText(a.getText(4));
		// Here attribute 17 feeds the right-hand image, while ZendezoDropdown uses it as a
		// background.
		imageRight.setImageResource(a.getResourceId(17, 0));
		a.recycle();
	}

	/**
	 * Inflates nothing, so all three fields stay null on instances built this way.
	 */
	public ZendezoRoundedImageItemView(Context context)
	{
		super(context);
	}

	public ImageView getImageView()
	{
		return imageRight;
	}

	public void setImageBitmap(Bitmap bitmap)
	{
		imageRight.setImageBitmap(bitmap);
	}
}
