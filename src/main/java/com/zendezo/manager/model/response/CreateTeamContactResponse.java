/*
 * Response result carrying the TeamId returned after creating a team contact.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.TeamId;

public class CreateTeamContactResponse extends ResponseResult {

    public TeamId data;

}
