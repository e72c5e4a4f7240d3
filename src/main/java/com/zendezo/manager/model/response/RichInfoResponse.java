/*
 * Response result carrying one Arena in its arena field, as ArenaResponse does.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.ResponseResult;

public class RichInfoResponse extends ResponseResult{

    public Arena arena;

}
