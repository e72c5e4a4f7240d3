/*
 * Response result that carries an Arenas collection in its data field.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.Arenas;
import com.zendezo.manager.model.ResponseResult;

public class ArenasResponse extends ResponseResult {
    public Arenas data;
}
