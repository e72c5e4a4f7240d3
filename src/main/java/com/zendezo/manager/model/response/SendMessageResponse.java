/*
 * Response result carrying the MessageId of a sent message in data.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.MessageId;
import com.zendezo.manager.model.ResponseResult;

public class SendMessageResponse extends ResponseResult {

    public MessageId data;

}
