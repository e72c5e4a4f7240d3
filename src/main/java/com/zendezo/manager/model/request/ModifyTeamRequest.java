/*
 * Deletes or edits one team contact in an arena, with reqtype set to DELETE or EDIT.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.User;

public class ModifyTeamRequest extends ZendezoRequest {
	
	public final static String DELETE = "1";
	public final static String EDIT = "2";
	
	public User user;
	public Sign sign;
	public String  arenaid;
	public Team  team_contact;
	/*
	 * 1 删除
	 * 2 修改
	 */
	public String  reqtype;

}
