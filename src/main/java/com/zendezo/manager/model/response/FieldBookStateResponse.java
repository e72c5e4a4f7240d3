/*
 * Response result carrying a field booking's FieldBookState in its data field.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.FieldBookState;
import com.zendezo.manager.model.ResponseResult;

public class FieldBookStateResponse extends ResponseResult {

    public FieldBookState data;

}
