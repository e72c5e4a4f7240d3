/*
 * Reply model whose fields Gson fills by matching JSON keys, with errcode and errmsg inherited
 * from WXError.
 */
package com.zendezo.manager.http.wx;

public class WXUserInfoResponse extends WXError {

    public String openid;
    public String nickname;
    public String headimgurl;
    public String city;
    public String country;
    public String province;
    public String unionid;

}
