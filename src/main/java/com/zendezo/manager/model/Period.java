/*
 * Numeric booking schedule, filled by BatchPeriod.getPeriod. The month fields follow Calendar and
 * start at 0.
 */
package com.zendezo.manager.model;

/**
 * 场地预订时间
 */
public class Period extends BaseModel{

    public static String BUNDLE_NAME = Period.class.getSimpleName();

    /**
     * Boxed, unlike the int fields, so it can be null when not set.
     */
    public Integer selectedDayInWeek;
    public int selectedStartYear;
    public int selectedStartMonth;
    public int selectedStartDate;
    public int selectedEndYear;
    public int selectedEndMonth;
    public int selectedEndDate;
    public int duration;
    public String time;
    public Integer selectedFrequency;
}
