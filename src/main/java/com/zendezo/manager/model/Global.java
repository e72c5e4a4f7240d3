/*
 * Code-table model: each list holds ZendezoRes entries for one category. toArray turns a list into
 * its names for display.
 */
package com.zendezo.manager.model;

import java.util.List;

public class Global extends ResponseResult {

    /**
     * Copies each res.name in list order, so an empty list gives an empty array and a null list
     * throws NullPointerException.
     */
    public static String[] toArray(List<ZendezoRes> resList) {
        String[] array = new String[resList.size()];
        int i = 0;
        for (ZendezoRes res : resList) {
            array[i ++] = res.name;
        }
        return array;
    }

    public List<ZendezoRes> bk_type;
    public List<ZendezoRes> facilities;
    public List<ZendezoRes> ftype;
    public List<ZendezoRes> mmode;
    public List<ZendezoRes> grass;
    public List<ZendezoRes> pay_type;
    public List<ZendezoRes> pd_type;
    public List<ZendezoRes> cancel_reason;
    public List<ZendezoRes> pay_state;
    public List<ZendezoRes> lock_reason;
    public List<ZendezoRes> weekday;
    public List<ZendezoRes> env;
    public List<ZendezoRes> bk_state;
    public List<ZendezoRes> pd_lock;
    public String last_update_time;
}
