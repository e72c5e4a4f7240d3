/*
 * Sends a half-field booking linked to the booking given by oppo_bookid in one arena.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.HalfFieldBook;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class OppoBookRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public String oppo_bookid;
	public HalfFieldBook  field_book;

}
