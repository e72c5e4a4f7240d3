/*
 * Switches the current arena to the given id, using the user and sign stored in preferences.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;
import com.zendezo.manager.utils.PreferencesUtils;

public class SetCurrArenaRequest extends ZendezoRequest {

	public User user;
	public Sign sign;
	/* 当前场地id */
	public String curr_arena_id;

	/**
	 * Reads user and sign from PreferencesUtils at call time and stores curr_arenaid unchecked, so
	 * a null id stays null.
	 */
	public static SetCurrArenaRequest getRequest(String curr_arenaid) {
		SetCurrArenaRequest req = new SetCurrArenaRequest();
		req.curr_arena_id = curr_arenaid;
		req.user = PreferencesUtils.getUser();
		req.sign = PreferencesUtils.getSign();
		return req;
	}

}
