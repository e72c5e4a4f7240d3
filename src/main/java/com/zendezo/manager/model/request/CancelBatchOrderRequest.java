/*
 * Cancels a batch booking in one arena, while cancel carries the OrderCancel details.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.OrderCancel;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class CancelBatchOrderRequest extends ZendezoRequest {
	
	/**
	 * The only reqtype value defined for this request.
	 */
	public final static String CANCEL_BATCH_ORDER = "1";
	
	public User user;
	public Sign sign;
	public String  arenaid;
	public String  batch_bookid;
	/*1 取消周期订单*/
	public String  reqtype;
	public OrderCancel cancel;
}
