/*
 * Holds the name and mobile number of one team contact.
 */
package com.zendezo.manager.model;

/**
 * One contact person of a Team.
 */
public class Contact extends BaseModel {

    public String name;
    public String mobile;
}
