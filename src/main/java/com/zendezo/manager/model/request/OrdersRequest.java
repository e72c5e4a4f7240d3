/*
 * Lists an arena's orders filtered by reqtype, using the three constants below, and sends page_no
 * and timestamp as strings.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class OrdersRequest  extends ZendezoRequest {

	public final static String UN_PAY_ORDER = "1";
	public final static String UN_BEGIN = "2";
	public final static String ALL_ORDER = "0";

	public User user;
	public Sign sign;
	public String arenaid;
	/*
	 * 0 全部 1 待支付订单 2 未开场
	 */
	public String reqtype;
	public String timestamp;
	public String page_no;

}
