/*
 * Three string fields read from the reply.
 */
package com.zendezo.manager.model;

public class Sign extends BaseModel {

    public String skey;
    public String type;
    public String session_appid;
}
