/*
 * Fetches the details of one lock, by lockid, within the arena given by arenaid.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class LockInfoRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public String lockid;

}
