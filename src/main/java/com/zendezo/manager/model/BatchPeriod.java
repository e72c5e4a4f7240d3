/*
 * Holds a repeat schedule as the raw strings from JSON, and getPeriod converts it into a Period
 * with numeric fields. Every field that getPeriod parses must be present and valid.
 */
package com.zendezo.manager.model;

import io.nothing.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 允许预订周期
 */
public class BatchPeriod extends BaseModel {

    /**
     * 一天的第几个小时
     */
    public String bhour;

    /**
     * 从周几开始
     */
    public String weekday;

    /**
     * 持续的小时数
     */
    public String duration;

    /**
     * 开始日期
     */
    public String bdate;

    /**
     * 结束日期
     */
    public String edate;

    /**
     * 周期类型
     */
    public String pd_type;

    /**
     * Builds a Period by parsing each string field. Integer.valueOf throws NumberFormatException
     * on a null or non-numeric weekday, pd_type or duration.
     */
    public Period getPeriod() {
        Period period = new Period();
        // Shifts weekday down by one, so "3" becomes 2.
        period.selectedDayInWeek = Integer.valueOf(weekday) - 1;
        period.selectedFrequency = Integer.valueOf(pd_type);
        Date b = DateUtils.parseDate(bdate);
        Date e = DateUtils.parseDate(edate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(b);
        period.selectedStartYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a date in March stores 2 here and in selectedEndMonth.
        period.selectedStartMonth = calendar.get(Calendar.MONTH);
        period.selectedStartDate = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(e);
        period.selectedEndYear = calendar.get(Calendar.YEAR);
        period.selectedEndMonth = calendar.get(Calendar.MONTH);
        period.selectedEndDate = calendar.get(Calendar.DAY_OF_MONTH);
        period.duration =  Integer.valueOf(duration);
        // bhour is copied unparsed, so time keeps the original text.
        period.time = bhour;
        return period;
    }
}
