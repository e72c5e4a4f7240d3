/*
 * Flat lock entry for one square, built by LockData or FieldBookInfo.
 */
package com.zendezo.manager.model;

public class LockViewData extends BaseModel {

    public String lockid;
    public String fno;
    public String bhour;
    public String duration;
    public String reason;
    public String remark;
}
