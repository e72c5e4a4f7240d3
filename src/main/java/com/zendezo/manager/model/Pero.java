/*
 * String-only schedule nested in BatchOrder.
 */
package com.zendezo.manager.model;

public class Pero extends BaseModel{

    public String bdate;
    public String edate;
    public String weekday;
    public String pd_type;
    public String bhour;
    public String duration;
}
