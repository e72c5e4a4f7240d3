/*
 * Fetches the details of one booking, given by bookid, in the arena given by arenaid.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class OrderInfoRequest extends ZendezoRequest {
	    
	public User user;
	public Sign sign;
	public String  bookid;
	public String  arenaid;

}
