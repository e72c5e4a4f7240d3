/*
 * Response result carrying the Arena information returned when an arena is created.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.ResponseResult;

public class CreateAreanResponse extends ResponseResult {


    public Arena data;  // object 场馆信息


}
