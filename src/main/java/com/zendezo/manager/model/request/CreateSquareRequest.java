/*
 * Adds, deletes or modifies one sub-field of an arena, with reqtype choosing which.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.User;

public class CreateSquareRequest extends ZendezoRequest {

	/**
	 * These three constants are static but not final, so any code can reassign them.
	 */
	public static String REQ_TYPE_ADD = "0";
	public static String REQ_TYPE_DEL = "1";
	public static String REQ_TYPE_MODIFY = "2";

	public User user;
	public Sign sign;
	public String arenaid;
	/*
	 * 0 创建场地 1删除场地 2修改场地
	 */
	public String reqtype;
	public Square sub_field;
}
