/*
 * Lock record covering several squares for one time slot. getLockViewData splits it into one view
 * per square.
 */
package com.zendezo.manager.model;

import java.util.ArrayList;
import java.util.List;

public class LockData extends BaseModel {

    public String lockid;
    public String bhour;
    public String duration;
    public List<String> fnos;
    public String reason;
    public String remark;

    /**
     * Makes one view per fno, each copying lockid, bhour, duration, reason and remark. fnos
     * ["A","B"] gives two views. A null fnos throws NullPointerException.
     */
    public List<LockViewData> getLockViewData() {
        List<LockViewData> views = new ArrayList<>(this.fnos.size());
        for (String no : fnos) {
            LockViewData view = new LockViewData();
            view.lockid = this.lockid;
            view.fno = no;
            view.bhour = this.bhour;
            view.duration = this.duration;
            view.reason = this.reason;
            view.remark = this.remark;
            views.add(view);
        }
        return views;
    }
}
