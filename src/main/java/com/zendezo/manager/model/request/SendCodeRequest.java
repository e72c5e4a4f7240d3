/*
 * Asks for a verification code to be sent to a phone number, tagged for registration or password
 * reset.
 */
package com.zendezo.manager.model.request;

public class SendCodeRequest extends ZendezoRequest {
	
	public final static String REGISTER = "1";
	public final static String RESET_PASSWORD = "2";
	
	/*发送验证码的手机号*/
	public String no;
	public String imei;
	public String imsi;
	/*请求类型 1 注册, 2 重置密码*/
	public String type ;
	
	
	/**
	 * Sets only no and type, so imei and imsi stay null; createRegister differs only in using
	 * REGISTER.
	 */
	public static SendCodeRequest createForget(String phone) {
		SendCodeRequest req = new SendCodeRequest();
		req.no = phone;
		req.type = RESET_PASSWORD;
		return req;
	}
	
	public static SendCodeRequest createRegister(String phone) {
		SendCodeRequest req = new SendCodeRequest();
		req.no = phone;
		req.type = REGISTER;
		return req;
	}
}
