/*
 * Builds an AuthCodeRequest from the typed phone and code and passes it to HttpApi, along with a
 * RegisterCodeCheckHandler that carries the same values forward. Action 1 makes a registration
 * check and any other action makes a reset check. loginType 1 or 2 adds the user's openid as
 * qqopenid or wxopenid.
 */
package com.zendezo.manager.activities;

import android.view.View;

import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.request.AuthCodeRequest;
import com.zendezo.manager.utils.ToastUtil;

/**
 * Next button. It validates the phone and code, then asks the server to check the code.
 */
class RegisterNextClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterNextClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both values are read once into finals, so the handler gets what was typed at the moment
		// of the tap.
		final String phone = activity.phoneEdit.getText().toString();
		final String authCode = activity.authCodeEdit.getText().toString();
		// The phone must be exactly 11 characters starting with "1", e.g. "13800000000". Otherwise
		// a toast is shown and nothing is sent.
		if (phone.length() == 11 && phone.startsWith("1")) {
			if (phone.length() == 0) {
				ToastUtil.getInstance().showResource(
						2131099860);
			} else {
				// An empty code stops here with a toast.
				if (authCode.equals("")) {
					ToastUtil.getInstance().showResource(
							2131099842);
				} else {
					// Loading is shown only when a request will really be sent.
					// RegisterCodeCheckHandler hides it on success.
					activity.showLoading();

					AuthCodeRequest request;
					// 注册
					if (activity.action == 1) {
						request = AuthCodeRequest.createFormPhone(
								phone, authCode);
					}
					// 忘记密码
					else {
						request = AuthCodeRequest
								.createFormForget(phone,
										authCode);
					}

					// 第三方登录,带上第三方openid
					if (activity.loginType == 1) {
						// With loginType 1 or 2, activity.user must already be set, because its
						// openid is read here.
						request.qqopenid = activity.user.openid;
					} else if (activity.loginType == 2) {
						request.wxopenid = activity.user.openid;
					}
					HttpApi.getInstance().requestAuthCode(
							activity, new RegisterCodeCheckHandler(this, phone, authCode), request);
				}
			}
		} else {
			ToastUtil.getInstance().showResource(
					2131099861);
		}
	}
}
