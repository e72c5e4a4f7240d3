/*
 * Message content paired with its Receiver target.
 */
package com.zendezo.manager.model;

public class Message extends BaseModel {

    public Receiver receiver;
    public String content;
}
