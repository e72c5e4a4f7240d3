/*
 * Sends a field lock description for one arena, with user and sign supplied by the caller.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.FieldLock;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class LockSquareRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public FieldLock field_lock;
}
