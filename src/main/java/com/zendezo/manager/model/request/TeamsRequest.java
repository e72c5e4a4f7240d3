/*
 * Lists the team contacts of one arena, filtered by reqtype, which has no named constants here.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class TeamsRequest  extends ZendezoRequest{
	
	
	public User user;
	public Sign sign;
	public String  arenaid;
	/*
	 * 0 全部 1 常用
	 * 
	 */
	public String  reqtype;
	

}
