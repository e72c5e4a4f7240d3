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

/**
 * Dialog with a title, a message, an accept button and an optional cancel button. The text and
 * listener fields are meant to be set before the first show, because onCreate applies them.
 */
public class Dialog extends android.app.Dialog 
{
	Context a;
	View c; // root layout
	View b; // content layout
	TextView g; // title view
	TextView e; // message view
	View.OnClickListener k; // accept listener
	View.OnClickListener l; // cancel listener
	String f; // title
	String d; // message
	String j; // cancel button text
	ButtonFlat i; // cancel button
	ButtonFlat h; // accept button

	protected Dialog() {
		super(null);
	}
	
	// Sets the message text.
	public void a(String message){
		this.d = message;
		// Needs the message view e, which onCreate assigns. Before that, only field d can be set.
		e.setText(message);
	}
	
	// Sets the title text; a null title hides the title view.
	public void b(String title){
		this.f = title;
		if(title == null){
			g.setVisibility(View.GONE);
		}else{
			g.setVisibility(View.VISIBLE);
			g.setText(title);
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
				Dialog.super.dismiss();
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
		setContentView(R.layout.dialog);

		b = (RelativeLayout) findViewById(R.id.contentDialog);
		c = (RelativeLayout) findViewById(R.id.dialog_rootView);
		c.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a touch outside the content starts dismiss.
				if (event.getX() < b.getLeft() || event.getX() > b.getRight()
						|| event.getY() < b.getTop() || event.getY() > b.getBottom()) {
					dismiss();
				}
				return false;
			}
		});
		
		g = (TextView)findViewById(R.id.title);
		// Applies the title and message stored before the views existed.
		b(f);
		e = (TextView)findViewById(R.id.message);
		a(d);
		h = (ButtonFlat)findViewById(R.id.button_accept);
		
		h.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The accept listener is optional. The dialog dismisses either way.
				if(k != null)
				   k.onClick(v);
				dismiss();
			}
		});
		
		// The cancel button is set up only when cancel text j is non-null. Otherwise it keeps the
		// layout's own visibility.
		if(j != null){
			i = (ButtonFlat)findViewById(R.id.button_cancel);
			i.setVisibility(View.VISIBLE);
			i.setText(j);
			i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(l != null)
					   l.onClick(v);
					dismiss();
				}
			});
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
