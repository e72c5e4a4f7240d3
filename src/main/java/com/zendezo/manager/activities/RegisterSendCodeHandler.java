/*
 * Starts RegisterActivity's send-code lockout when the server accepts a send. It shares countdown
 * state with RegisterCountdownCallback and RegisterEditWatcher.
 */
package com.zendezo.manager.activities;

import android.os.SystemClock;

import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.ResponseResult;

import io.nothing.http.Result;

class RegisterSendCodeHandler extends ZendezoNothingResponse<ResponseResult> {
	final RegisterSendCodeClickListener owner;

	RegisterSendCodeHandler(RegisterSendCodeClickListener outer) {
		super();
		owner = outer;
	}

	/**
	 * The 60-second lockout starts only after the server accepts the send. The button stays
	 * disabled and message 0 begins the per-second ticks.
	 */
	public void handleSendCodeResponse(ResponseResult result) {
		// countingDown and lastSendTime are static fields of RegisterActivity, not per-instance
		// state. elapsedRealtime counts from boot and keeps counting through sleep.
		RegisterActivity.countingDown = true;
		owner.activity.countdown = 60;
		owner.activity.authCodeButton.setEnabled(false);
		RegisterActivity.lastSendTime = SystemClock.elapsedRealtime();
		// The first tick runs at once: countdown goes from 60 to 59 and "59s" shows straight away.
		owner.activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onSuccess(ResponseResult result) {
		handleSendCodeResponse(result);
	}
}
