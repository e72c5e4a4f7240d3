/*
 * Wraps a single tcid string.
 */
package com.zendezo.manager.model;

public class TeamId extends BaseModel {

    public String tcid;
}
