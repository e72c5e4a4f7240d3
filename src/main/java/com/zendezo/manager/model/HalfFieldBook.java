/*
 * Half-booking model holding the second team's order and payment fields as strings.
 */
package com.zendezo.manager.model;

public class HalfFieldBook extends BaseModel {

    public static final String BUNDLE_NAME = HalfFieldBook.class.getSimpleName();

    public String order_p;
    public String order_telno;
    public String pay_type;
    public String pay_state;
    public String sms_inform;
    public String money;
    public String remark;
    public String team_name;
}
