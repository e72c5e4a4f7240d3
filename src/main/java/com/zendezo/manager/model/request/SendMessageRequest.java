/*
 * Sends one message within an arena, with the user and sign supplied by the caller.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Message;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class SendMessageRequest  extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String arenaid;
	public Message message;

}
