/*
 * Fee for one time span, given by its begin and end strings.
 */
package com.zendezo.manager.model;

/**
 * 时段费用
 */
public class SpanFee extends BaseModel {

    public String begin;
    public String end;
    public String cost;
}
