/*
 * Single order model filled by Gson. Every field is a string, including the state codes and the
 * can_ flags, so comparisons must use equals. Batch orders also carry batch_book.
 */
package com.zendezo.manager.model;

public class Order extends BaseModel {

    public static final String BUNDLE_NAME = "order";

    /**
     * 未支付
     */
    public static final String BK_STATE_UN_PAY = "0";
    /**
     * 已支付
     */
    public static final String BK_STATE_PAY = "1";
    /**
     * 已完成
     */
    public static final String BK_STATE_DONE = "2";
    /**
     * 已解约
     */
    public static final String BK_STATE_CANCEL = "3";

    public String bookid;
    public String fno;
    public String bk_date;
    public String bhour;
    public String duration;
    public String money;
    /**
     * 0--未支付, 1--已支付， 2--已完成
     */
    public String bk_state;
    public String order_p;
    public String order_telno;
    public String pay_type;
    public String pay_state;
    public String remark;
    public String bk_type;
    public String team_name;
    public String weekday;
    /**
     * Flag string marking a batch order. Its batch_book holds the batch details.
     */
    public String is_batch;
    public String is_host;

    /**
     * Permission flags sent as strings, not booleans.
     */
    public String can_cancel;
    public String can_ackpay;
    public String can_edit;

    public OppoTeam oppo_team;//对手信息

    public BatchOrder batch_book;
}
