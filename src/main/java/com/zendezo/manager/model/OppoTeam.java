/*
 * Opponent team name and contact.
 */
package com.zendezo.manager.model;

public class OppoTeam extends BaseModel {

    public String team_name;
    public String order_p;
    public String order_telno;
}
