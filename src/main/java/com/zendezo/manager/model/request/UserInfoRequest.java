/*
 * Fetches user info for target, sent together with the caller's own user and sign.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class UserInfoRequest  extends ZendezoRequest{
	
	public User user;
	public Sign sign;
	/*请求的用户id,为空的情况返回本人信息*/
	public String target;
}
