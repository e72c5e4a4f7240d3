/*
 * Response result carrying the qballid user id from an open-id check.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;

public class CheckOpenIdResponse extends ResponseResult {


    public String qballid; //	String	啾啾号用户id


}
