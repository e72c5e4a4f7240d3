/*
 * Deletes or saves an arena given by arenaid, with reqtype set to DELETE or SAVE.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class ModifyArenaRequest extends ZendezoRequest {
	
	public final static String DELETE = "1";
	public final static String SAVE = "2";


	public User user;
	public Sign sign;
	public String  arenaid;
	/*
	 * 1 删除 2 保存
	 */
	public String reqtype;
	/**
	 * Holds the arena data that goes with the request.
	 */
	public Arena arena;

}
