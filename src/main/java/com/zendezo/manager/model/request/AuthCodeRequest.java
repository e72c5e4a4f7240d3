/*
 * Sends a phone number and the verification code the user typed, tagged as a registration or
 * password-reset check.
 */
package com.zendezo.manager.model.request;

public class AuthCodeRequest extends ZendezoRequest {
	
	public final static String REGISTER = "1";
	public final static String RESET_PASSWORD = "2";
	
	public String no;
	public String vericode;
	public String imei;
	public String imsi;
	/*请求类型 1 注册, 2 重置密码*/
	public String type ;
	public String wxopenid;
	public String qqopenid;
	
	/**
	 * Sets only no, vericode and type; imei, imsi and both openid fields stay null.
	 */
	public static AuthCodeRequest createFormForget(String no, String authcode) {
		AuthCodeRequest req = new AuthCodeRequest();
		req.no = no;
		req.vericode = authcode;
		req.type = RESET_PASSWORD;
		return req;
	}
	
	/**
	 * Matches createFormForget except that type is REGISTER.
	 */
	public static AuthCodeRequest createFormPhone(String no, String authcode) {
		AuthCodeRequest req = new AuthCodeRequest();
		req.no = no;
		req.vericode = authcode;
		req.type = REGISTER;
		return req;
	}
}
