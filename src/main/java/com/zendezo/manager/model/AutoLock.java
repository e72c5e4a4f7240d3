/*
 * Lists of linked square numbers, read by FieldBookInfo.getLockViews.
 */
package com.zendezo.manager.model;

import java.util.List;

/**
 * 场地预订联动情况
 */
public class AutoLock extends BaseModel {

    public List<String> child_no;
    public List<String> parent_no;
}
