/*
 * Square model filled by Gson. getMoney matches its no against a booking's fno. Pricing uses
 * fee_mode: cost under UNIFICATION, span_fee under TIMESHARING.
 */
package com.zendezo.manager.model;

import java.util.List;

public class Square extends BaseModel {

    public static final String BUNDLE_NAME = Square.class.getSimpleName();

    /**
     * 场地费式
     */
    public static final String UNIFICATION = "0"; //[0, 统一计费]
    public static final String TIMESHARING = "1";  //[1, 按时性] (工作日，周末时段)

    /**
     * 场地预定方式
     */
    public static final String SINGLE = "0";  //单体场地，不和其它场地进行组合
    public static final String MERGE = "1";    //有多个单体场地，或合并的场地组合

    /**
     * Key that FieldBookInfo.getMoney compares with equals, so it must be non-null.
     */
    public String no;
    public String new_no;
    public String state;
    public String ftype;
    public String grass;
    public String latitude;
    public String longitude;
    public String mmode;           // 1 表示组合场
    public String env;
    public String fee_mode;    // 0 统一计费， 1 按时性
    public List<String> photo;
    public List<SpanFee> span_fee;  // fee_mode为1时有效

    /**
     * Single price string paired with span_fee, per the fee_mode codes above.
     */
    public String cost;

    public List<Component> component;

    public List<String> child_no;
    public String parent_no;
}
