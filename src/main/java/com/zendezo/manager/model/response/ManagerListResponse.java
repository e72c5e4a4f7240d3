/*
 * Response result carrying a Manager list in data, plus the User and Sign fields also found in
 * LoginResponse.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.Manager;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

import java.util.List;

public class ManagerListResponse extends ResponseResult{

    public User user;
    public Sign sign;
    public List<Manager> data;
}
