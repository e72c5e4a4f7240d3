/*
 * Gson fills these public fields by name from the JSON reply; the inherited errcode and errmsg are
 * set only when the reply reports an error.
 */
package com.zendezo.manager.http.wx;

public class WXAuthorizationCodeResponse extends WXError {

    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;

}
