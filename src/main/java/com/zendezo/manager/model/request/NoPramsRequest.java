/*
 * Carries only the user and sign, for calls that need no other parameters.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;
import com.zendezo.manager.utils.PreferencesUtils;

public class NoPramsRequest  extends  ZendezoRequest {

	public User user;
	public Sign sign;

	/**
	 * Reads both values from PreferencesUtils at call time, so each call picks up whatever is
	 * stored at that moment.
	 */
	public static NoPramsRequest getRequest() {
		NoPramsRequest req = new NoPramsRequest();
		req.sign = PreferencesUtils.getSign();
		req.user = PreferencesUtils.getUser();
		return req;
	}

}
