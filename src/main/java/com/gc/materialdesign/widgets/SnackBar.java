/*
 * A message bar built on a dialog. onCreate fills the text, text size, optional action button and
 * background color from fields set beforehand. show makes the bar visible, plays the show
 * animation and starts field thread the first time. dismiss plays the hide animation and closes
 * the window when it ends. The back key dismisses with animation through onKeyDown, while
 * onBackPressed does nothing, and touches the dialog does not consume are passed to the activity.
 */
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.gc.materialdesign.R;
import com.gc.materialdesign.views.ButtonFlat;

public class SnackBar extends android.app.Dialog
{
	float textSize;
	int buttonColor;
	int backgroundColor;
	String text;
	String buttonText;
	View.OnClickListener buttonListener;
	Activity activity;
	View snackbarView;
	Thread thread;
	/**
	 * Set on the first show and never cleared, so the thread is started at most once per instance.
	 */
	private boolean threadStarted;
	ButtonFlat button;
	
	protected SnackBar() {
		super(null);
	}
	
	@Override
	public void dismiss() {
		// The window closes only when the hide animation ends, so the bar slides out before it
		// disappears.
		Animation menuAnim = AnimationUtils.loadAnimation(activity, R.anim.snackbar_hide_animation);
		menuAnim.setAnimationListener(new AnimationListener() {		
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				SnackBar.super.dismiss();
				
			}
		});
		snackbarView.startAnimation(menuAnim);
	}
	
	/**
	 * Left empty so that the default back handling cannot close the bar without its animation.
	 * onKeyDown handles the back key instead.
	 */
	@Override
	public void onBackPressed() {
		//Nothing
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which the order here keeps.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.snackbar);
		setCanceledOnTouchOutside(false);
		
		((TextView)findViewById(R.id.text)).setText(text);
		((TextView)findViewById(R.id.text)).setTextSize(textSize);
		
		button = (ButtonFlat)findViewById(R.id.buttonflat);
		// The button is hidden when buttonText or buttonListener is null.
		if(buttonText == null || buttonListener == null){
			button.setVisibility(View.GONE);
		}else{
			button.setText(buttonText);
			button.setBackgroundColor(buttonColor);
			// On a click the listener runs first and then the bar dismisses with animation.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(buttonListener != null)
					   buttonListener.onClick(v);
					dismiss();
				}
			});
		}
		
		snackbarView = findViewById(R.id.snackbar);
		snackbarView.setBackgroundColor(backgroundColor);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key starts the animated dismiss, and then super.onKeyDown still receives the
	    // event.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	dismiss(); 
	    }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the dialog's views don't consume are handed to the activity.
		return activity.dispatchTouchEvent(event);
	}

	@Override
	public void show() {
		// super.show runs onCreate on the first show, which assigns snackbarView before it is
		// used.
		super.show();
		snackbarView.setVisibility(View.VISIBLE);
		Animation menuAnim = AnimationUtils.loadAnimation(activity, R.anim.snackbar_show_animation);
		snackbarView.startAnimation(menuAnim);
	
		// A Thread can be started only once, so threadStarted records the first start and a later show does not
		// start the thread again.
		if(!threadStarted){
			// Field thread must be assigned before the first show.
			thread.start();
			threadStarted = true;
		}
	}
}
