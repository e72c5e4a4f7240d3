/*
 * Pairs a login type with a user and, unlike most requests here, no sign.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.User;

public class CheckOpenIdRequest extends ZendezoRequest {
	
	public  String login_type;
	public  User user;
}
