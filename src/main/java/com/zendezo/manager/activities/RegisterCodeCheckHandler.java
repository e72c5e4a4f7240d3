/*
 * Handles the server's reply to a code check started by RegisterNextClickListener and moves the
 * user on. When subcode is "1" it stores sign and user and opens MainActivity. Otherwise it fills
 * RegisterActivity's user with the phone: with action 2 the user goes to ForgetPasswordActivity,
 * and with any other action the user goes to RegisterFillActivity together with a RichInfo. phone
 * and authCode are the values captured when Next was tapped, not values read again from the
 * inputs.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;

import com.zendezo.manager.MainActivity;
import com.zendezo.manager.ZendezoSetting;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.User;
import com.zendezo.manager.model.response.LoginResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

/**
 * Handles the code check result. It keeps the typed phone and code so they can be forwarded to the
 * next screen.
 */
class RegisterCodeCheckHandler extends ZendezoNothingResponse<LoginResponse> {
	/**
	 * Kept only to reach owner.activity, the RegisterActivity whose user, richInfo and action
	 * fields are read and changed here.
	 */
	final RegisterNextClickListener owner;
	final String phone;
	final String authCode;

	RegisterCodeCheckHandler(RegisterNextClickListener outer, String phone, String authCode) {
		super();
		this.owner = outer;
		this.phone=phone;
		this.authCode=authCode;
	}

	/**
	 * response.subcode must not be null, because equals is called on it and would throw.
	 */
	public void handleLoginResponse(LoginResponse response) {
		// Loading is hidden before branching, so every successful path clears it.
		owner.activity.hideLoading();
        // Only subcode "1" logs in directly. Any other value continues to reset or profile
        // completion.
        if (response.subcode.equals("1")) {
            // 已经注册过，直接登录
            PreferencesUtils.saveSign(response.sign);
            // The sign is stored before the user, both before MainActivity opens.
            PreferencesUtils.saveUser(response.user);

            ToastUtil.getInstance().showResource(2131099691);
            // Request code 101 matches the one RegisterFillResultHandler uses after a fresh
            // registration.
            ActivityUtils.startActivityForResult(owner.activity, MainActivity.class, 101);
        } else {
            // A missing user is created with ZendezoSetting.pinCode as instance, so both branches
            // below have a user to fill.
            if (owner.activity.user == null){
                owner.activity.user = new User();
                owner.activity.user.instance = ZendezoSetting.pinCode;
            }
            
            Bundle bundle = new Bundle();
            // Action 2 is the reset path. The phone goes into no and the checked code into
            // vericode, and ForgetPasswordActivity starts with request code 104.
            if (owner.activity.action == 2){
                owner.activity.user.no = phone;
                owner.activity.user.vericode=authCode;
                bundle.putSerializable("user", owner.activity.user);
                
                ActivityUtils
                    .startActivityForResultWithBundle(owner.activity,
                            ForgetPasswordActivity.class,
                            104,
                            bundle);
            }
            else{
                // 没有注册过，进入下一页
                owner.activity.user.id = phone;
                // A richInfo already held by RegisterActivity is reused. Only a missing one is
                // replaced by an empty RichInfo.
                if (owner.activity.richInfo == null){
                    owner.activity.richInfo = new RichInfo();
                }
                
                bundle.putSerializable("user", owner.activity.user);
                bundle.putSerializable("richinfo", owner.activity.richInfo);
                ActivityUtils
                		.startActivityForResultWithBundle(owner.activity,
                        RegisterFillActivity.class,
                        102,
                        bundle);
            }
        }
	}

	/**
	 * Only delegates, so handleLoginResponse can also be called directly with a reply.
	 */
	@Override
	public void onSuccess(LoginResponse result) {
		handleLoginResponse(result);
	}
}
