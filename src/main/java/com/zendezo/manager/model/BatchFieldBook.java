/*
 * Recurring booking model with flat string fields, plus a BatchPeriod holding the repeat schedule.
 */
package com.zendezo.manager.model;

public class BatchFieldBook extends BaseModel {

    /**
     * NORMAL, DONE and CANCEL are string codes, so compare them as text.
     */
    public static final String NORMAL = "0";
    public static final String DONE   = "1";
    public static final String CANCEL = "2";

    public String batch_bookid;
    public String order_p;
    public String order_telno;
    public String pay_type;
    public String pay_state;
    public String sms_inform;
    public String money;
    public String remark;
    public String bk_type;
    public String team_name;
    public String total_num;
    public String curr_num;
    public String cancel_num;
    public String bbk_state;
    public String fno;

    /**
     * Call getPeriod on this to turn the string schedule into the numeric Period fields.
     */
    public BatchPeriod period;
}
