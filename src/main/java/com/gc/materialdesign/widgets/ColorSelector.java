package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gc.materialdesign.R;
import com.gc.materialdesign.views.Slider;
import com.gc.materialdesign.views.Slider.OnValueChangedListener;

/**
 * Dialog that picks a color with red, green and blue sliders. Field a seeds the sliders in
 * onCreate and holds the color picked so far.
 */
public class ColorSelector extends android.app.Dialog implements OnValueChangedListener
{
	Context b;
	View e; // root layout
	View d; // content layout
	Slider f; // red
	Slider g; // green
	Slider h; // blue
	View c; // color preview
	int a; // selected color

	protected ColorSelector() {
		super(null);
	}

	// Rebuilds the preview color whenever one of the sliders moves.
	@Override
	public void onValueChanged(int value) {
		// The value argument is ignored, and all three sliders are read each time. Color.rgb makes
		// the result opaque: 255, 128, 0 gives 0xFFFF8000.
		a = Color.rgb(f.getValue(), g.getValue(), h.getValue());
		c.setBackgroundColor(a);
	}

	@Override
	public void dismiss() {
		final Animation menuAnim = AnimationUtils.loadAnimation(b, R.anim.dialog_main_hide_amination);
		menuAnim.setAnimationListener(new AnimationListener() {		
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The real dismiss waits for the content hide animation to end, so the window
				// stays up while it plays.
				ColorSelector.super.dismiss();
			}
		});
		
		final Animation rootAnim = AnimationUtils.loadAnimation(b, R.anim.dialog_root_hide_amin);
		
		d.startAnimation(menuAnim);
		e.startAnimation(rootAnim);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_selector);

		d = (LinearLayout) findViewById(R.id.contentSelector);
		e = (RelativeLayout) findViewById(R.id.rootSelector);
		e.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a touch outside the content starts dismiss. Returning false leaves the
				// touch unconsumed.
				if (event.getX() < d.getLeft() || event.getX() > d.getRight()
						|| event.getY() < d.getTop() || event.getY() > d.getBottom()) {
					dismiss();
				}
				return false;
			}
		});
		
		
		c = findViewById(R.id.viewColor);
		c.setBackgroundColor(a);
		// The measured width exists only after layout, so the height is set in a posted runnable:
		// 600px wide gives 100px tall.
		c.post(new Runnable(){
			@Override
			public void run() {
				LayoutParams l = c.getLayoutParams();
				l.height = c.getMeasuredWidth()/6;			
				c.setLayoutParams(l);
			}			
		});
		
		f = (Slider)findViewById(R.id.red);
		g = (Slider)findViewById(R.id.green);
		h = (Slider)findViewById(R.id.blue);
		
		// Splits a into channels and drops alpha: 0xFF3366CC gives 51, 102, 204.
		int red = (a >> 16) & 0xFF;
        int green = (a >> 8) & 0xFF;
        int blue = (a >> 0) & 0xFF;
        
		f.setValue(red);
		g.setValue(green);
		h.setValue(blue);
		
		// Listeners are attached only after seeding, so the setValue calls above cannot reach onValueChanged.
		f.setOnValueChangedListener(this);
		g.setOnValueChangedListener(this);
		h.setOnValueChangedListener(this);
	}

	@Override
	public void show() {
		// The first show runs onCreate, which assigns d and e. The animations need both.
		super.show();
		
		final Animation menuAnim = AnimationUtils.loadAnimation(b, R.anim.dialog_main_show_amination);
		final Animation rootAnim = AnimationUtils.loadAnimation(b, R.anim.dialog_root_show_amin);

		d.startAnimation(menuAnim);
		e.startAnimation(rootAnim);		
	}
}
