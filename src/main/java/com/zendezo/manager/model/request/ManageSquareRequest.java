/*
 * Opens or closes fields or field groups of one arena, as chosen by reqtype.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Component;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

import java.util.List;

public class ManageSquareRequest extends ZendezoRequest {

	public User user;
	public Sign sign;
	public String  arenaid;
	 /*
	  * 0 开启所有场地或者场地组
	  * 1 开启选中场地或者场地组
	  * 2 关闭所有场地或者场地组
	  * 3 关闭选中场地或者场地组
	  */
	public String  reqtype;
	/**
	 * The list of Component entries sent along with the chosen operation.
	 */
	public List<Component> component;
}
