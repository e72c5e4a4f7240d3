/*
 * Wraps a new user and its rich info so they can be sent as a registration.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.ZendezoSetting;
import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class RegisterRequest extends ZendezoRequest {
	
	public String login_type;
	public User user;
	public RichInfo richinfo;
	public Sign sign;
	
	
	/**
	 * Always sets login_type "0" and a new sign with type "1" and session_appid from
	 * ZendezoSetting.port, and stores user and richinfo as passed, even if null.
	 */
	public static RegisterRequest create(User user, RichInfo richinfo){
		RegisterRequest req = new RegisterRequest();
		req.login_type = "0";
		req.user = user;
		req.richinfo = richinfo;
		Sign sign = new Sign();
		sign.type = "1";
		sign.session_appid = ZendezoSetting.port;
		req.sign = sign;
		return req;
	}

}
