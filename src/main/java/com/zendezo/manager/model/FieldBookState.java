/*
 * Groups idle counts with booking, auto-lock and lock lists. It does not extend BaseModel, so it
 * is not Serializable.
 */
package com.zendezo.manager.model;

import java.util.List;

public class FieldBookState {

    public String today_idle;
    public String this_week_idle;
    public String next_week_idle;

    public List<FieldBookInfo> field_books;
    public List<FieldBookInfo> auto_lock;
    public List<LockData> lock_data;
}
