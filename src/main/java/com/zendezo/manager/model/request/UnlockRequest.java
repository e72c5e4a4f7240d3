/*
 * Removes the lock given by lockid in an arena, and reqtype has no named constants here.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class UnlockRequest extends ZendezoRequest {
	 
	public User user;
	public Sign sign;
	public String  arenaid;
	public String  reqtype;
	public String  lockid;

}
