/*
 * A vertical list that, once its XML children are inflated, rebuilds itself with a one-dp divider
 * before each visible ZendezoWidget child and one more divider at the end. addDividers collects
 * the ZendezoWidget children, clears the layout and adds them back in their original order.
 * onFinishInflate runs it before the superclass callback.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ZendezoLinearLayout extends LinearLayout implements ZendezoWidget
{
	public ZendezoLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Only this constructor forces vertical orientation.
		setOrientation(LinearLayout.VERTICAL);
	}

	public ZendezoLinearLayout(Context context)
	{
		super(context);
	}

	public void addDividers()
	{
		List<View> views = new ArrayList<View>();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		int count = getChildCount();
		Log.d("list", String.valueOf(count));
		for (int i = 0; i < count; i++)
		{
			// Children that are not ZendezoWidget are dropped by the removeAllViews below.
			if (getChildAt(i) instanceof ZendezoWidget) views.add(getChildAt(i));
		}

		removeAllViews();
		invalidate();

		for (int i = 0; i < views.size(); i++)
		{
			if (views.get(i).getVisibility() != GONE)
			{
				View divider = inflater.inflate(2130968723, this, false);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, ActivityUtils.dipToPx(getContext(), 1));
				if (i != 0)
					params.setMargins(ActivityUtils.dipToPx(getContext(), 10), 0, 0, 0);
				divider.setLayoutParams(params);
				addView(divider);
				addView(views.get(i));
			}
			else addView(views.get(i));
		}

		View divider = inflater.inflate(2130968723, this, false);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				ActivityUtils.dipToPx(getContext(), 1)));
		addView(divider);
	}

	@Override
	protected void onFinishInflate()
	{
		addDividers();
		super.onFinishInflate();
	}
}
