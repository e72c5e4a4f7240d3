/*
 * Summary of a batch booking with its counts and schedule, held as strings in a Pero.
 */
package com.zendezo.manager.model;

public class BatchOrder extends BaseModel {
    public String batch_bookid;
    public String total_num;
    public String curr_num;

    public Pero period;
}
