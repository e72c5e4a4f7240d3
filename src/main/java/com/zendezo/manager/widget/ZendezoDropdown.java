/*
 * A padded row with an icon, a hint label, a value text and an optional arrow. Both constructors
 * inflate the same layout into this view and bind the fields through ButterKnife, but only the
 * attribute constructor then applies XML attributes. Callers set the value with setText or
 * setTruncatedText and read it back with getText. setIcon swaps in another icon view, after which
 * getImageView returns that view.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;

public class ZendezoDropdown extends ZendezoViewGroup
{
	ImageView image;
	TextView label;
	TextView text;
	ImageView arrow;
	RelativeLayout imageLayout;

	/**
	 * text must not be null. When it is longer than length, it is cut to its first length
	 * characters and an ellipsis is added: with length 5, "Saturday" becomes "Satur..." and "Mon"
	 * is kept as it is.
	 */
	public void setTruncatedText(String text, int length)
	{
		if (text.length() > length)
		{
			setText(text.substring(0, length) + "...");
		}
		else
		{
			setText(text);
		}
	}

	public ImageView getImageView()
	{
		return image;
	}

	public String getText()
	{
		return text.getText() == null ? null : text.getText().toString();
	}
	
	public void setHint(String text)
	{
		label.setText(text);
	}

	public ZendezoDropdown(Context context)
	{
		super(context);
		ButterKnife.inject(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(2130968728, this, true));
	}

	public ZendezoDropdown(Context context, AttributeSet attrs)
	{
		// inflate with attachToRoot true adds the layout under this view and returns this view, so
		// ButterKnife.inject binds the fields from it.
		super(context, attrs);

		ButterKnife.inject(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(2130968728, this, true));

		// The indices below are positions in R.styleable.ZendezoView and must keep matching that
		// declaration.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZendezoView);
		// A missing resource attribute yields id 0.
		image.setImageResource(a.getResourceId(16, 0));
		text.setBackgroundResource(a.getResourceId(17, 0));
		label.setText(a.getText(4));
		text.setText(a.getText(1));
		// The arrow is shown unless attribute 21 is explicitly false, so a missing attribute
		// leaves it visible.
		if (a.getBoolean(21, true)) arrow.setVisibility(View.VISIBLE);
		else arrow.setVisibility(View.GONE);
		a.recycle();
	}

	/**
	 * Empties imageLayout and then moves view from its current parent into it. A view with no
	 * parent or a non-ViewGroup parent fails inside the try, and any exception there is replaced
	 * by one with a fixed message; by that point image already refers to the new view.
	 */
	public void setIcon(ImageView view) throws Exception
	{
		imageLayout.removeAllViews();
		image = view;
		try
		{
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
			imageLayout.addView(view);
		}
		catch (Exception e)
		{
			throw new Exception("ImageView Parent is not a ViewGroup");
		}
	}

	public void setImageBitmap(Bitmap bitmap)
	{
		// The bitmap becomes the value text's background, replacing any background set from
		// attribute 17; the icon does not change.
		Drawable d = new BitmapDrawable(getResources(), bitmap);
		text.setBackgroundDrawable(d);
	}

	/**
	 * TextView.setText(int) treats the int as a string resource id, not as a number to display.
	 */
	public void setText(int text)
	{
		this.text.setText(text);
	}

	public void setText(String text)
	{
		this.text.setText(text);
	}
}
