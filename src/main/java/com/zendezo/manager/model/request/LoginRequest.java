/*
 * Builds login requests in two forms: create fills openid and openkey, while createNormal fills id
 * and pwd. Both set instance from ZendezoSetting.pinCode and attach a new sign whose type is "1"
 * and whose session_appid is ZendezoSetting.port.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.ZendezoSetting;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class LoginRequest extends ZendezoRequest {
	
	/*登录类型: 
		   0 普通帐号密码登录
		   1 微信登录
		   2 QQ登录*/
	
	public String login_type;
	public User user;
	public Sign sign;
	
	public static LoginRequest create(String user, String pwd) {
		User logUser = new User();
		logUser.instance = ZendezoSetting.pinCode;
		logUser.openid = user;
		logUser.openkey = pwd;

		Sign sign = new Sign();
		sign.type = "1";
		sign.session_appid = ZendezoSetting.port;
		LoginRequest req = new LoginRequest();
		// A null pwd picks login_type "2" (QQ in the list above), and any other value, even an
		// empty string, picks "1" (WeChat).
		if (logUser.openkey == null) {
			req.login_type = "2";
		} else {
			req.login_type = "1";
		}
		req.user = logUser;
		req.sign = sign;
		return req;
	}
	
	public static LoginRequest createNormal(String user, String pwd) {
		User logUser = new User();
		logUser.id = user;
		logUser.pwd = pwd;
		logUser.instance = ZendezoSetting.pinCode;

		Sign sign = new Sign();
		sign.type = "1";
		sign.session_appid = ZendezoSetting.port;
		LoginRequest req = new LoginRequest();
		// Always "0", the plain account and password login.
		req.login_type = "0";
		req.user = logUser;
		req.sign = sign;
		return req;
	}


}
