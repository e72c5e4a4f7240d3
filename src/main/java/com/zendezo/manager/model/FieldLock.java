/*
 * Lock request model covering several square numbers, with an optional repeat schedule in period.
 */
package com.zendezo.manager.model;

import java.util.List;

public class FieldLock extends BaseModel {

    public static final String BUNDLE_NAME = FieldLock.class.getSimpleName();

    public String lockid;
    public List<String> fnos;
    public String reason;
    public String remark;
    public BatchPeriod period;
}
