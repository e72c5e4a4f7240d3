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
 * Dialog that picks a color with red, green and blue sliders. Field color seeds the sliders in
 * onCreate and holds the color picked so far.
 */
public class ColorSelector extends android.app.Dialog implements OnValueChangedListener
{
	Context context;
	View rootView;
	View contentView;
	Slider redSlider;
	Slider greenSlider;
	Slider blueSlider;
	View colorPreview;
	int color;

	protected ColorSelector() {
		super(null);
	}

	// Rebuilds the preview color whenever one of the sliders moves.
	@Override
	public void onValueChanged(int value) {
		// The value argument is ignored, and all three sliders are read each time. Color.rgb makes
		// the result opaque: 255, 128, 0 gives 0xFFFF8000.
		color = Color.rgb(redSlider.getValue(), greenSlider.getValue(), blueSlider.getValue());
		colorPreview.setBackgroundColor(color);
	}

	@Override
	public void dismiss() {
		final Animation menuAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_main_hide_amination);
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
		
		final Animation rootAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_root_hide_amin);
		
		contentView.startAnimation(menuAnim);
		rootView.startAnimation(rootAnim);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_selector);

		contentView = (LinearLayout) findViewById(R.id.contentSelector);
		rootView = (RelativeLayout) findViewById(R.id.rootSelector);
		rootView.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a touch outside the content starts dismiss. Returning false leaves the
				// touch unconsumed.
				if (event.getX() < contentView.getLeft() || event.getX() > contentView.getRight()
						|| event.getY() < contentView.getTop() || event.getY() > contentView.getBottom()) {
					dismiss();
				}
				return false;
			}
		});
		
		
		colorPreview = findViewById(R.id.viewColor);
		colorPreview.setBackgroundColor(color);
		// The measured width exists only after layout, so the height is set in a posted runnable:
		// 600px wide gives 100px tall.
		colorPreview.post(new Runnable(){
			@Override
			public void run() {
				LayoutParams l = colorPreview.getLayoutParams();
				l.height = colorPreview.getMeasuredWidth()/6;			
				colorPreview.setLayoutParams(l);
			}			
		});
		
		redSlider = (Slider)findViewById(R.id.red);
		greenSlider = (Slider)findViewById(R.id.green);
		blueSlider = (Slider)findViewById(R.id.blue);
		
		// Splits color into channels and drops alpha: 0xFF3366CC gives 51, 102, 204.
		int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = (color >> 0) & 0xFF;
        
		redSlider.setValue(red);
		greenSlider.setValue(green);
		blueSlider.setValue(blue);
		
		// Listeners are attached only after seeding, so the setValue calls above cannot reach onValueChanged.
		redSlider.setOnValueChangedListener(this);
		greenSlider.setOnValueChangedListener(this);
		blueSlider.setOnValueChangedListener(this);
	}

	@Override
	public void show() {
		// The first show runs onCreate, which assigns contentView and rootView. The animations need both.
		super.show();
		
		final Animation menuAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_main_show_amination);
		final Animation rootAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_root_show_amin);

		contentView.startAnimation(menuAnim);
		rootView.startAnimation(rootAnim);		
	}
}
