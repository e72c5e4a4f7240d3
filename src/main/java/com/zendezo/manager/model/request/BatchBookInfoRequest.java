/*
 * Looks up one batch booking, given by batch_bookid, within the arena given by arenaid.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class BatchBookInfoRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public String batch_bookid;

}
