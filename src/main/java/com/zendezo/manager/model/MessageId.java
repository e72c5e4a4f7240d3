/*
 * Wraps a single message id string.
 */
package com.zendezo.manager.model;

public class MessageId extends BaseModel {

    public String msgid;
}
