/*
 * Requests a verification code for the typed phone and passes the reply to
 * RegisterSendCodeHandler, which starts the lockout countdown.
 */
package com.zendezo.manager.activities;

import android.view.View;

import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.request.SendCodeRequest;
import com.zendezo.manager.utils.ToastUtil;

/**
 * Send-code button. It uses the same rule as the next button: 11 characters with a leading "1".
 * Action 1 requests a registration code; any other value requests a reset code.
 */
class RegisterSendCodeClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSendCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final String phone = activity.phoneEdit.getText().toString();
		// An invalid phone shows a toast and sends nothing, so no countdown starts.
		if (phone.length() == 11 && phone.startsWith("1")) {
			SendCodeRequest sendcodeRequest;
			if (activity.action == 1) {
				sendcodeRequest = SendCodeRequest
						.createRegister(phone);
			} else {
				sendcodeRequest = SendCodeRequest
						.createForget(phone);
			}
			// The countdown starts only in the handler after success, so a failed send leaves the
			// button as it was.
			HttpApi.getInstance().sendCode(activity,
					new RegisterSendCodeHandler(this), sendcodeRequest);
		} else {
			ToastUtil.getInstance().showResource(
					2131099861);
		}
	}
}
