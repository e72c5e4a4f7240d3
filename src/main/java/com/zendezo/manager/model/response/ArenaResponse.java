/*
 * Response result that carries one Arena in its arena field.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.ResponseResult;

public class ArenaResponse extends ResponseResult {
    public Arena arena;
}
