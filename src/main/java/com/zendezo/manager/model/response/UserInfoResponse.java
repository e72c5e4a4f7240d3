/*
 * Response result carrying one User in its data field.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.User;

public class UserInfoResponse extends ResponseResult {
    public User data;
}
