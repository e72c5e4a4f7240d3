/*
 * Response result carrying the order number (bookid) of a newly added booking.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;

public class AddBookingResponse extends ResponseResult {

    public String bookid;   //	String	订单号

}
