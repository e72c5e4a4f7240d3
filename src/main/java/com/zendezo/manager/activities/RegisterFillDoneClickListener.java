/*
 * Checks the registration form and sends it. It reads the nickname and password, checks them and
 * the consent flag, copies them into the activity's user and richInfo, builds a RegisterRequest
 * with a login type taken from the openid fields, and passes the reply to
 * RegisterFillResultHandler.
 */
package com.zendezo.manager.activities;

import android.view.View;

import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.request.RegisterRequest;
import com.zendezo.manager.utils.ToastUtil;

class RegisterFillDoneClickListener implements View.OnClickListener {
	final RegisterFillActivity activity;

	RegisterFillDoneClickListener(RegisterFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The text is not trimmed, so a nickname of one space passes the empty check.
		String nick = activity.nickEdit.getText()
				.toString();
		String password = activity.passwordEdit.getText()
				.toString();
		// Checks run in order and stop at the first failure: empty nickname, empty password,
		// password under 6 characters (e.g. 5), then consent unchecked.
		if (nick.length() == 0) {
			ToastUtil.getInstance().showResource(
					2131099856);
		} else if (password.length() == 0) {
			ToastUtil.getInstance().showResource(
					2131099858);
		} else if (password.length() < 6) {
			ToastUtil.getInstance().showResource(
					2131099859);
		} else if (activity.summaryRead == false) {
			ToastUtil.getInstance().showResource(
					2131099863);
		} else {
			// Password and nickname are written into user and richInfo before the request is built
			// from them.
			activity.user.pwd = password;
			activity.richInfo.nick = nick;

			// Loading is shown only after every check passes. RegisterFillResultHandler hides it
			// on success.
			activity.showLoading();

			RegisterRequest request = RegisterRequest
					.create(activity.user,
							activity.richInfo);
			// With both openid and openkey set the login type is "1", with only openid it is "2",
			// and with neither it is "0".
			if (activity.user.openid != null
					&& activity.user.openkey != null) {
				request.login_type = "1";
			} else if (activity.user.openid != null) {
				request.login_type = "2";
			} else {
				request.login_type = "0";
			}

			// The handler is given this listener so it can reach the activity through
			// owner.activity.
			HttpApi.getInstance().register(activity,
					new RegisterFillResultHandler(this), request);
		}
	}
}
