/*
 * Queries the booking state of an arena's fields for the date held in query_date.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class FieldBookStateRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public String query_date;

}
