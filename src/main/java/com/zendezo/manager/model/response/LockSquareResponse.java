/*
 * Response result carrying the lockid returned for a square lock request.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;

public class LockSquareResponse extends ResponseResult {

    public String lockid;

}
