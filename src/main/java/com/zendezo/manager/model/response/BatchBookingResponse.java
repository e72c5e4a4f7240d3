/*
 * Response result carrying the order number of a created batch booking.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;

public class BatchBookingResponse extends ResponseResult {


    public String batch_bookid; //	String	订单号

}
