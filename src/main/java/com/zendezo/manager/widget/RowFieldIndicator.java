/*
 * Fills this layout with label cells for rows: setData replaces all children with one blank cell
 * and then one cell per string, in list order, each inflated from the same layout. All cells take
 * their width from the shared static itemWidth. The blank cell's height comes from
 * ColumnFieldIndicator.itemHeight and each data cell's height from ScheduleLayout.rowHeight, so
 * the cells line up with views sized by those same values.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendezo.manager.R;

import java.util.List;

public class RowFieldIndicator extends LinearLayout
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Static and public, so one value serves every instance; a change takes effect only at the
	 * next setData call.
	 */
	public static int itemWidth = 150;

	public RowFieldIndicator(Context context)
	{
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public RowFieldIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<String> data)
	{
		removeAllViews();
		invalidate();

		View view = inflater.inflate(2130968731, null, false);
		TextView indicator = (TextView) view.findViewById(R.id.indicatorText);
		indicator.setWidth(itemWidth);
		indicator.setHeight(ColumnFieldIndicator.itemHeight);
		indicator.setText("  ");
		addView(view);

		for (String schedule : data)
		{
			view = inflater.inflate(2130968731, null, false);
			indicator = (TextView) view.findViewById(R.id.indicatorText);
			indicator.setWidth(itemWidth);
			indicator.setHeight(ScheduleLayout.rowHeight);
			indicator.setText(schedule);
			addView(view);
		}
	}
}
