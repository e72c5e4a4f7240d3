/*
 * Edits, cancels or confirms one booking, given by bookid within arenaid, with reqtype set to
 * EDIT, CANCEL or CONFIRM.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.OrderCancel;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class ModifyOrderRequest extends ZendezoRequest {
	
	public final static String EDIT = "0";
	public final static String CANCEL = "1";
	public final static String CONFIRM = "2"; 
	       
	public User user;
	public Sign sign;
	public String  bookid;
	public String  arenaid;
	/*
	 * 0 修改预订信息
	 * 1 取消预订
	 * 2 确认预定 
	 */
	public String  reqtype;
	/**
	 * Holds the order data, while cancel holds an OrderCancel; both fields can be set on the same
	 * request.
	 */
	public Order   field_book;
	public OrderCancel cancel;
	
}
