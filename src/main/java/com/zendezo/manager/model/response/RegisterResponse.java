/*
 * Response result for registration, carrying the new User and its Sign.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class RegisterResponse extends ResponseResult {

    public User user;
    public Sign sign;

}
