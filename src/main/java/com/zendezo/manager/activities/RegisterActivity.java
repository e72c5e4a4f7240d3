/*
 * Shows the phone and verification-code step of registration. onCreate inflates the layout, reads
 * the user, rich info, action and login type from the launching intent's extras, then attaches
 * text watchers and click listeners that each receive this activity. The home menu item either
 * starts LoginActivity or finishes this page, depending on the current task.
 */
package com.zendezo.manager.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.User;

import io.nothing.utils.ActivityUtils;

import java.io.Serializable;
import java.util.List;

public class RegisterActivity extends BaseIndicatorActivity {

	/**
	 * Static, so the last send time and the countdown flag outlive any single instance and are
	 * shared by every RegisterActivity in the process.
	 */
	static public long lastSendTime = 0;
	static boolean countingDown = false;
	
	EditText phoneEdit;
	TextView authCodeButton;
	EditText authCodeEdit;
	Button nextButton;
	
	int countdown;
	User user;
	RichInfo richInfo;
	int action;
	int loginType;
	
	/**
	 * Created on the thread that builds the activity and bound to that thread's looper; its
	 * messages are handled by RegisterCountdownCallback.
	 */
	Handler handler = new Handler(new RegisterCountdownCallback(this));
	
	private void initListeners() {
		phoneEdit.addTextChangedListener(new RegisterEditWatcher(this));
		
		authCodeEdit.addTextChangedListener(new RegisterEditWatcher(this));
		
		nextButton.setOnClickListener(new RegisterNextClickListener(this));
		
		authCodeButton.setOnClickListener(new RegisterSendCodeClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968633);
		
		// getExtras returns null when the intent has no extras, so this screen must be started
		// with extras.
		Bundle bundle = getIntent().getExtras();
		// user and richInfo stay null when their extras are absent; getInt returns 0 for a missing
		// action or login_type.
		Serializable serial = bundle.getSerializable("user");
		if (serial != null)
			user = (User) serial;
		serial = bundle.getSerializable("richinfo");
		if (serial != null)
			richInfo = (RichInfo)serial;
		action = bundle.getInt("action");
		loginType = bundle.getInt("login_type");
		
		initListeners();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			// getRunningTasks(1) returns only the front task, whose activity count and top
			// activity decide whether this page is alone.
			List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
			// 任务中只剩本页时返回登录页
			if (rti.get(0).numActivities == 1 && rti.get(0).topActivity.getClassName().equals(getClass().getName()))
				ActivityUtils.startActivityWithFlags(this, LoginActivity.class, 101, null, true);
			else 
				ActivityUtils.finishActivity(this);
			
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
}
