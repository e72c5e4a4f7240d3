/*
 * Submits a free-text feedback message together with the sender's user and sign.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class SendFeedbackRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	/*留言或者建议*/
	public String text;

}
