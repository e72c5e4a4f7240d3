package com.gc.materialdesign.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

/**
 * Dialog with an optional title over an indeterminate circular progress bar.
 */
public class ProgressDialog extends android.app.Dialog 
{
	Context a;
	View c; // root layout
	View b; // content layout
	TextView e; // title view
	String d; // title
	int f; // progress color, -1 keeps the default
	
	protected ProgressDialog() {
		super(null);
	}
	
	// Sets the title text; a null title hides the title view.
	public void a(String title){
		this.d = title;
		if(title == null){
			e.setVisibility(View.GONE);
		}else{
			e.setVisibility(View.VISIBLE);
			e.setText(title);
		}
	}
	
	@Override
	public void dismiss() {
		final Animation menuAnim = AnimationUtils.loadAnimation(a, R.anim.dialog_main_hide_amination);
		menuAnim.setAnimationListener(new AnimationListener() {		
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The window closes only after the hide animation ends.
				ProgressDialog.super.dismiss();
			}
		});
		
		final Animation rootAnim = AnimationUtils.loadAnimation(a, R.anim.dialog_root_hide_amin);
		
		b.startAnimation(menuAnim);
		c.startAnimation(rootAnim);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dialog);

		b = (RelativeLayout) findViewById(R.id.contentDialog);
		c = (RelativeLayout) findViewById(R.id.dialog_rootView);
		c.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a touch outside the content starts dismiss. Returning false leaves the touch
				// unconsumed.
				if (event.getX() < b.getLeft() || event.getX() > b.getRight()
						|| event.getY() < b.getTop() || event.getY() > b.getBottom()) {
					dismiss();
				}
				return false;
			}
		});
		
		e = (TextView)findViewById(R.id.title);
		// Applies the title stored before the view existed. A null title hides it.
		a(d);
		
		// -1 is the int value of opaque white, 0xFFFFFFFF. That color therefore always leaves the
		// bar's default in place.
		if(f != -1){
			ProgressBarCircularIndeterminate progressBarCircularIndeterminate = (ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndetermininate);
			progressBarCircularIndeterminate.setBackgroundColor(f);
		}
		
	}

	@Override
	public void show() {
		// The first show runs onCreate, which assigns b and c.
		super.show();
		
		final Animation menuAnim = AnimationUtils.loadAnimation(a, R.anim.dialog_main_show_amination);
		final Animation rootAnim = AnimationUtils.loadAnimation(a, R.anim.dialog_root_show_amin);

		b.startAnimation(menuAnim);
		c.startAnimation(rootAnim);		
	}
}
