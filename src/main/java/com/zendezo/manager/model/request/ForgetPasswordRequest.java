/*
 * Carries only a user object, with no sign attached to the request.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.User;

public class ForgetPasswordRequest extends ZendezoRequest {
	
	public User user;
 
}
