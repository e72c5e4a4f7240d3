/*
 * Cancellation request whose reason holds one of the CANCEL_ codes.
 */
package com.zendezo.manager.model;

public class OrderCancel extends BaseModel {

    /**
     * 气象
     */
    public static final String CANCEL_WEATHER = "0";
    /**
     * 自身失约
     */
    public static final String CANCEL_OWN_BREAK = "1";
    /**
     * 客户失约
     */
    public static final String CANCEL_CUSTOMER_BREAK = "2";
    /**
     * 其它
     */
    public static final String CANCEL_OTHER = "3";

    /**
     * Expected to be one of the CANCEL_ string codes above.
     */
    public String reason;
    public String remark;
}
