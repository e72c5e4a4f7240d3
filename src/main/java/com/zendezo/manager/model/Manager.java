/*
 * Manager account model with string flags.
 */
package com.zendezo.manager.model;

public class Manager extends BaseModel {

    public String mobile_no;
    public String nick;
    public String is_registered;
    public String is_active;


}
