/*
 * Response result carrying a FieldLock, with BUNDLE_NAME fixed to this class's simple name,
 * LockInfoResponse.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.FieldLock;
import com.zendezo.manager.model.ResponseResult;

public class LockInfoResponse extends ResponseResult {

    public static final String BUNDLE_NAME = LockInfoResponse.class.getSimpleName();

    public FieldLock field_lock;

}
