/*
 * Creates a team contact entry under the arena given by arenaid, sent with user and sign.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.User;

public class CreateTeamContactRequest extends ZendezoRequest {
	
	public User user;
	public Sign sign;
	public String  arenaid;
	public Team  team_contact;

}
