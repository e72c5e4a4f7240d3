/*
 * Submits a new arena with the user and sign objects, without any arena id.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class CreateAreanRequest extends ZendezoRequest {
	public User user;
	public Sign sign;
	public Arena arena;

}
