/*
 * Response result carrying the bookid returned for an OppoBook request.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;

public class OppoBookResponse extends ResponseResult {
    public String bookid;
}
