/*
 * A tabbed container: the children declared in XML become pages, and a button bar from an inflated
 * layout chooses which page is visible. onFinishInflate captures the pages, and each refresh
 * clears the view, inflates the bar, adds every page back with only the selected one visible, and
 * then binds the buttons again. A button click changes selectedIndex, refreshes and then notifies
 * the listener. getPtr reports the current index.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zendezo.manager.R;

import java.util.ArrayList;
import java.util.List;

public class ZendezoSwitchLayout extends LinearLayout
{
	private Context context;
	private List<View> switchViews = new ArrayList<View>();
	int selectedIndex;
	LinearLayout buttonBar;
	ZendezoSwitchLayout.OnSwitcherChange switchListener;

	public ZendezoSwitchLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		resetSelection();
	}

	public ZendezoSwitchLayout(Context context)
	{
		super(context);
	}
	
	private void resetSelection()
	{
		selectedIndex = 0;
	}
	
	private void styleButton(Button button, int index)
	{
		if (index == selectedIndex){
			button.setTextColor(getResources().getColor(2131493011));
			button.setSelected(true);
		}
		else{
			button.setTextColor(getResources().getColor(2131492958));
			button.setSelected(false);
		}
	}

	final void refresh()
	{
		// The pages are detached here and added back from switchViews, so that list, not the
		// current children, decides the page order.
		removeAllViews();
		invalidate();
		LayoutInflater.from(context).inflate(2130968734, this, true);
		for (int i = 0; i < switchViews.size(); i++)
		{
			if (selectedIndex != i)	switchViews.get(i).setVisibility(GONE);
			else switchViews.get(i).setVisibility(VISIBLE);
			addView(switchViews.get(i));
		}
		bindButtons();
	}

	private void bindButtons()
	{
		buttonBar = (LinearLayout) findViewById(R.id.buttons);

		// Buttons are matched to pages by position: button i selects page i. Every child of the
		// bar must be a Button or the cast throws.
		for (int i = 0; i < buttonBar.getChildCount(); i++){
			Button b = (Button) buttonBar.getChildAt(i);
			styleButton(b, i);
			
			final int index = i;
			b.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v)
					{
						// Clicking the button that is already selected does nothing and fires no
						// callback.
						if (index != selectedIndex){
							selectedIndex = index;
							refresh();
							if (switchListener != null) switchListener.onSwitched(selectedIndex);
						}
					}
					
				});
		}
	}

	public int getPtr()
	{
		return selectedIndex;
	}

	@Override
	protected void onFinishInflate()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			switchViews.add(getChildAt(i));
		}
		refresh();
		super.onFinishInflate();
	}
	
	public void setOnSwitcherChangeHandler(OnSwitcherChange l){
		this.switchListener = l;
	}
	
	public static interface OnSwitcherChange{
		void onSwitched(int index);
	}
}
