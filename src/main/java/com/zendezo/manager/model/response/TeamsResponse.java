/*
 * Response result carrying the team contact list as Team entries in team_contact.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.Team;

import java.util.List;

public class TeamsResponse extends ResponseResult{

    public  List<Team> team_contact; // 球队列表

}
