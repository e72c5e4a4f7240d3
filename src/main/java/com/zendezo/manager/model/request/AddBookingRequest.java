/*
 * Carries one field booking for a single arena, together with the caller's user and sign objects.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.FieldBook;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class AddBookingRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public FieldBook field_book;

}
