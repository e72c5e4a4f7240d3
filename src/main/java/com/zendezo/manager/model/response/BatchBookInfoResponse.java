/*
 * Response result carrying a batch booking's order information in batch_field_book.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.BatchFieldBook;
import com.zendezo.manager.model.ResponseResult;

public class BatchBookInfoResponse extends ResponseResult {


    public BatchFieldBook batch_field_book; //	BatchFieldBook	订单信息


}
