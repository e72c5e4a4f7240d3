/*
 * One page of orders: field_books holds the list, and is_over equals MORE or OVER to say whether
 * further orders remain.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.ResponseResult;

import java.util.List;

public class OrdersResponse extends ResponseResult {

    public final static String MORE     = "0";   // 还有更多订单
    public final static String OVER     = "1";   // 没有更多了


    public List<Order> field_books;   // 订单列表
    public String is_over; // 0 还有更多订单, 1 没有更多了
    public String timestamp;    // 时间戳

}
