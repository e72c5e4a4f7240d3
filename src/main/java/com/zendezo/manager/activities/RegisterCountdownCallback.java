/*
 * Runs the send-code button's lockout once per second on RegisterActivity's handler. Each message
 * 0 lowers countdown, relabels the button and schedules the next tick, until the count reaches 1
 * and every piece of countdown state is reset.
 */
package com.zendezo.manager.activities;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownCallback implements Handler.Callback {
	final RegisterActivity activity;

	RegisterCountdownCallback(RegisterActivity outer) {
		activity = outer;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Only what 0 is handled. Other messages fall through untouched.
		case 0:
			// Starting from 60, the first tick shows "59s" and the last shows "1s". The tick after
			// that finds 1 and resets, so the lockout lasts about 60 seconds.
			if (activity.countdown > 1) {
				--activity.countdown;
				activity.authCodeButton.setText(String
						.format("%ds后重试", activity.countdown));
				activity.handler.sendEmptyMessageDelayed(0, 1000);
				// Disabling on every tick keeps the button off for the whole count.
				activity.authCodeButton.setEnabled(false);
			} else {

				// All countdown state returns to 0, so the watcher and a new send can enable the
				// button again.
				RegisterActivity.countingDown = false;
				RegisterActivity.lastSendTime = 0;
				activity.countdown = 0;
				activity.authCodeButton.setText(2131099787);
				activity.authCodeButton.setEnabled(true);
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
