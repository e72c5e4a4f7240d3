/*
 * Base for the padded item rows: the attribute constructor applies 10dp of padding on all four
 * sides, converted to pixels, while the plain constructor leaves the padding at its default.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.nothing.utils.ActivityUtils;

public class ZendezoViewGroup extends LinearLayout implements ZendezoWidget
{
	public ZendezoViewGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		int padding = ActivityUtils.dipToPx(context, 10);
		setPadding(padding, padding, padding, padding);
	}

	public ZendezoViewGroup(Context context)
	{
		super(context);
	}
}
