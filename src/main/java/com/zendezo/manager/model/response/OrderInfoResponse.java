/*
 * Response result carrying one Order in field_book, the details of a single booking.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.ResponseResult;

public class OrderInfoResponse extends ResponseResult {

    public Order field_book; //	Object


}
