/*
 * A dialog with an optional title and a circular indeterminate progress bar that animates in and
 * out. Callers set title and progressColor before showing, and onCreate applies them after
 * inflating the layout. show runs super.show and then starts the show animations. dismiss closes
 * the window only when the content hide animation ends, and a touch outside the content box starts
 * dismiss.
 */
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

public class ProgressDialog extends android.app.Dialog 
{
	Context context;
	View rootView;
	View contentView;
	TextView titleView;
	String title;
	int progressColor; // -1 keeps the default
	
	protected ProgressDialog() {
		super(null);
	}
	
	// Sets the title text; a null title hides the title view.
	public void setTitle(String title){
		// Needs titleView from onCreate. onCreate calls this with the stored field, and null hides
		// the title view.
		this.title = title;
		if(title == null){
			titleView.setVisibility(View.GONE);
		}else{
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}
	
	@Override
	public void dismiss() {
		// Closing is deferred to the end of the content animation, so the window stays up until
		// the hide animation finishes.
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
				ProgressDialog.super.dismiss();
			}
		});
		
		final Animation rootAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_root_hide_amin);
		
		contentView.startAnimation(menuAnim);
		rootView.startAnimation(rootAnim);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dialog);

		contentView = (RelativeLayout) findViewById(R.id.contentDialog);
		rootView = (RelativeLayout) findViewById(R.id.dialog_rootView);
		// The touch point is compared with contentView's edges. Only points left, right, above or
		// below the content trigger dismiss.
		rootView.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a touch outside the content starts dismiss. Returning false leaves the touch
				// unconsumed.
				if (event.getX() < contentView.getLeft() || event.getX() > contentView.getRight()
						|| event.getY() < contentView.getTop() || event.getY() > contentView.getBottom()) {
					dismiss();
				}
				return false;
			}
		});
		
		titleView = (TextView)findViewById(R.id.title);
		setTitle(title);
		
		// Any value other than -1 is passed to setBackgroundColor, including 0, the value an
		// unassigned int field holds. Because -1 is 0xFFFFFFFF, opaque white cannot be chosen
		// through this field.
		if(progressColor != -1){
			ProgressBarCircularIndeterminate progressBarCircularIndeterminate = (ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndetermininate);
			progressBarCircularIndeterminate.setBackgroundColor(progressColor);
		}
		
	}

	@Override
	public void show() {
		// The first show runs onCreate, which assigns contentView and rootView.
		super.show();
		
		// The animations are started after super.show, which is where onCreate assigns contentView
		// and rootView on the first show.
		final Animation menuAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_main_show_amination);
		final Animation rootAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_root_show_amin);

		contentView.startAnimation(menuAnim);
		rootView.startAnimation(rootAnim);		
	}
}
