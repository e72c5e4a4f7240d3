/*
 * A message dialog with a title, a message, an accept button and an optional cancel button,
 * animated in and out. Callers fill title, message, cancelText and the two listeners before
 * showing; onCreate then inflates the layout, finds the views and applies those fields. setTitle
 * and setMessage write straight to views, so they only work once onCreate has run. show calls
 * super.show first, which runs onCreate on the first show, and then starts the show animations.
 * dismiss plays the hide animations and closes the window only when the content animation ends,
 * and a touch outside the content box starts dismiss.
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
import com.gc.materialdesign.views.ButtonFlat;

public class Dialog extends android.app.Dialog 
{
	Context context;
	View rootView;
	View contentView;
	TextView titleView;
	TextView messageView;
	View.OnClickListener acceptListener;
	View.OnClickListener cancelListener;
	String title;
	String message;
	String cancelText;
	ButtonFlat cancelButton;
	ButtonFlat acceptButton;

	protected Dialog() {
		super(null);
	}
	
	// Sets the message text.
	public void setMessage(String message){
		this.message = message;
		// Needs messageView, which onCreate assigns. Before that, only field message can be set.
		messageView.setText(message);
	}
	
	// Sets the title text; a null title hides the title view.
	public void setTitle(String title){
		// Needs titleView from onCreate. onCreate calls this with the stored field, so a title set
		// before creation still applies.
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
		// The real super.dismiss waits for the end of the content animation, so the window stays
		// up while it plays. The root animation has no listener, so the content animation's end
		// alone closes the window.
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
				Dialog.super.dismiss();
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
		setContentView(R.layout.dialog);

		contentView = (RelativeLayout) findViewById(R.id.contentDialog);
		rootView = (RelativeLayout) findViewById(R.id.dialog_rootView);
		// The touch point is compared with contentView's left, right, top and bottom edges. For
		// example, with content spanning x 40 to 680, a touch at x=20 dismisses and a touch at
		// x=300 does not, unless y falls outside the content's top and bottom.
		rootView.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a touch outside the content starts dismiss.
				if (event.getX() < contentView.getLeft() || event.getX() > contentView.getRight()
						|| event.getY() < contentView.getTop() || event.getY() > contentView.getBottom()) {
					dismiss();
				}
				return false;
			}
		});
		
		// Views are found before setTitle and setMessage run, so fields stored before creation
		// take effect. A null title turns the title view GONE.
		titleView = (TextView)findViewById(R.id.title);
		setTitle(title);
		messageView = (TextView)findViewById(R.id.message);
		setMessage(message);
		acceptButton = (ButtonFlat)findViewById(R.id.button_accept);
		
		// The accept listener runs before dismiss, while the dialog is still showing. dismiss runs
		// even when no listener is set.
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(acceptListener != null)
				   acceptListener.onClick(v);
				dismiss();
			}
		});
		
		// The cancel button is set up only when cancelText is non-null. Otherwise it keeps the
		// layout's own visibility.
		if(cancelText != null){
			cancelButton = (ButtonFlat)findViewById(R.id.button_cancel);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(cancelText);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(cancelListener != null)
					   cancelListener.onClick(v);
					dismiss();
				}
			});
		}
	}

	@Override
	public void show() {
		// The first show runs onCreate, which assigns contentView and rootView.
		super.show();
		
		// Both animations start only after super.show, so contentView and rootView are already
		// assigned.
		final Animation menuAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_main_show_amination);
		final Animation rootAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_root_show_amin);

		contentView.startAnimation(menuAnim);
		rootView.startAnimation(rootAnim);		
	}
}
