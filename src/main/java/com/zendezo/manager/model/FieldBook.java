/*
 * Single booking model whose fields are all strings.
 */
package com.zendezo.manager.model;

public class FieldBook extends BaseModel {

    /**
     * Evaluates to "FieldBook".
     */
    public static final String BUNDLE_NAME = FieldBook.class.getSimpleName();

    public String fno;
    public String bk_date;
    public String bhour;
    public String duration;
    public String order_p;
    public String order_telno;
    public String pay_type;
    public String pay_state;
    public String sms_inform;
    public String money;
    public String remark;
    public String bk_type;
    public String team_name;
}
