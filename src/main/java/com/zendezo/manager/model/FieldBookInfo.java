/*
 * Entry for one booked or locked square at a start hour. Gson fills it from JSON. getLockViews
 * expands its auto_lock links into LockViewData entries for the linked squares. getMoney prices it
 * through BusinessUtils.calculateFee against the matching Square of an Arena. Instances sort by
 * startNum.
 */
package com.zendezo.manager.model;

import com.zendezo.manager.utils.BusinessUtils;

import io.nothing.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FieldBookInfo extends BaseModel implements Comparable<FieldBookInfo> {

    public static final String BUNDLE_NAME = FieldBookInfo.class.getSimpleName();

    /**
     * Codes for the int field type. No code here sets type, so it stays 0 unless it is assigned
     * elsewhere or the JSON carries it.
     */
    public static final int TYPE_LOCK = 1;
    public static final int TYPE_AUTO_LOCK = 2;
    public static final int TYPE_BOOKING = 3;

    /**
     * Put into lockid on each view that getLockViews creates, so those views can be told apart
     * from real locks.
     */
    public static final String LOCKTAG = "#AUTO#";

    public String fno;
    public String bhour;
    public String duration;

    public String bk_type;

    public String lockid;
    public AutoLock auto_lock;
    public String reason;
    public String remark;

    public String ht_bookid;
    public String ht_name;

    public String vt_bookid;
    public String vt_name;

    public int type;

    /**
     * No code here fills these. compareTo needs startNum non-null on both sides or it throws
     * NullPointerException.
     */
    public Integer startNum;
    public Integer endNum;

    public String ehour;

    @Override
    public int compareTo(FieldBookInfo another) {
        return startNum.compareTo(another.startNum);
    }

    /**
     * Returns one view per number in auto_lock.child_no and then one per number in
     * auto_lock.parent_no. Each view copies this entry's bhour and duration and has empty reason
     * and remark. A null auto_lock, or null lists, gives an empty list. For example, child_no
     * ["2","3"] with parent_no ["1"] gives three views in the order 2, 3, 1.
     */
    public List<LockViewData> getLockViews() {
        List<LockViewData> views = new ArrayList<>();
        if (auto_lock != null) {
            if (auto_lock.child_no != null) {
                for (String no : auto_lock.child_no) {
                    LockViewData view = new LockViewData();
                    view.bhour = this.bhour;
                    view.duration = this.duration;
                    view.lockid = LOCKTAG;
                    view.fno = no;
                    view.reason = "";
                    view.remark = "";
                    views.add(view);
                }
            }
            if (auto_lock.parent_no != null) {
                for (String no : auto_lock.parent_no) {
                    LockViewData view = new LockViewData();
                    view.bhour = this.bhour;
                    view.duration = this.duration;
                    view.lockid = LOCKTAG;
                    view.fno = no;
                    view.reason = "";
                    view.remark = "";
                    views.add(view);
                }
            }
        }
        return views;
    }

    /**
     * Finds the Square in arena.sub_field whose no equals fno. It throws IllegalStateException if
     * there is none, and a NullPointerException if sub_field is null.
     */
    public float getMoney(Arena arena) {
        //get the present square
        Square field = null;
        for (Square square : arena.sub_field) {
            if (square.no.equals(this.fno)) {
                field = square;
                break;
            }
        }
        if (field == null) {
            throw new IllegalStateException("The specified square is not found in this arena");
        }
        // Both values come from bhour in HH:mm form: "18:30" gives start 18 and end 30. Despite
        // its name, end holds the minute, not an end hour.
        int start = DateUtils.getDateField(this.bhour, "HH:mm", Calendar.HOUR_OF_DAY);
        int end = DateUtils.getDateField(this.bhour, "HH:mm", Calendar.MINUTE);
        // duration must parse as an integer or this throws NumberFormatException.
        return BusinessUtils.calculateFee(field, Integer.valueOf(this.duration), start, end, 1);
    }
}
