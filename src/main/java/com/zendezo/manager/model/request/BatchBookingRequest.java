/*
 * Submits a batch field booking for one arena, with user and sign filled in by the caller.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.BatchFieldBook;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class BatchBookingRequest  extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public BatchFieldBook batch_field_book;

}
