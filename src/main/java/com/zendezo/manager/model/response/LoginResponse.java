/*
 * Response result for login, carrying the logged-in User and a Sign together.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class LoginResponse extends ResponseResult {

    public User user;

    public Sign sign;

}
