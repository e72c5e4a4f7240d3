/*
 * Adds or removes an operator for one arena, with cmd set to ADD or DELETE.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class ModifyManagerRequest extends ZendezoRequest {
	
	public final static String ADD = "1";
	public final static String DELETE = "2";
	
	public User user;
	public Sign sign;
	public String  arenaid;
	/**
	 * Identifies whom the add or delete command applies to.
	 */
	public String  operator;
	/*
	 * 1 新增
	 * 2 删除
	 * 
	 */
	public String  cmd;
	   
}
