/*
 * Completes registration after a successful server reply, working on the screen reached through
 * the owning done listener.
 */
package com.zendezo.manager.activities;

import com.zendezo.manager.MainActivity;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.response.RegisterResponse;
import com.zendezo.manager.utils.PreferencesUtils;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

/**
 * Registration result. It hides loading first, stores sign and user in preferences, then opens
 * MainActivity with request code 101, the same code the direct-login path uses.
 */
class RegisterFillResultHandler extends ZendezoNothingResponse<RegisterResponse> {
	/**
	 * Used only to reach owner.activity, the RegisterFillActivity that showed the loading
	 * indicator and that starts MainActivity.
	 */
	final RegisterFillDoneClickListener owner;

	RegisterFillResultHandler(RegisterFillDoneClickListener outer) {
		super();
		owner = outer;
	}

	public void handleRegisterResponse(RegisterResponse response) {
		// 注册成功，保存签名和用户信息，进入主页
		owner.activity.hideLoading();
		PreferencesUtils.saveSign(response.sign);
		PreferencesUtils.saveUser(response.user);

		ActivityUtils.startActivityForResult(
				owner.activity,
				MainActivity.class,
				101);
	}

	/**
	 * Only delegates, so handleRegisterResponse can also be called directly with a reply.
	 */
	@Override
	public void onSuccess(RegisterResponse result) {
		handleRegisterResponse(result);
	}
}
