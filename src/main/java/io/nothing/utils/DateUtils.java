/*
 * Date parsing and calendar arithmetic built on shared SimpleDateFormat instances. Seven patterns
 * are registered in FORMAT_CACHE up front. For any other pattern, getFormat creates, validates and
 * caches a new formatter. Parsing callers lock the formatter they get, because one instance serves
 * every thread. Failures return -1 or null instead of throwing.
 */
package io.nothing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class DateUtils {
    private static final SimpleDateFormat DATE= new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat DATE_MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat DATE_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_MILLI = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    private static final SimpleDateFormat TIME_SECOND = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat TIME_MINUTE = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat MONTH_DAY_MINUTE = new SimpleDateFormat("MM-dd HH:mm");
    private static final Map<String,SimpleDateFormat> FORMAT_CACHE = new HashMap<String,SimpleDateFormat>();

    static{
        FORMAT_CACHE.put("yyyy-MM-dd", DATE);
        FORMAT_CACHE.put("yyyy-MM-dd HH:mm", DATE_MINUTE);
        FORMAT_CACHE.put("yyyy-MM-dd HH:mm:ss", DATE_SECOND);
        FORMAT_CACHE.put("yyyy-MM-dd HH:mm:ss SSS", DATE_MILLI);
        FORMAT_CACHE.put("HH:mm:ss", TIME_SECOND);
        FORMAT_CACHE.put("HH:mm", TIME_MINUTE);
        FORMAT_CACHE.put("MM-dd HH:mm", MONTH_DAY_MINUTE);
    }

    /** 返回beginYear年beginMonth(0开始)月到endYear年endMonth月相差的月份数 */
    public static int monthsBetween(int beginYear, int beginMonth, int endYear, int endMonth){
        // Months are zero-based and days are ignored: from 2020 month 10 to 2021 month 1 gives 12
        // + (1 - 10) = 3.
        return (endYear - beginYear) * 12 + (endMonth - beginMonth);
    }

    /** 返回两个日期之间的整周数；剩余天数覆盖到 weekStart + 1 这一天时再加一周 */
    public static int weeksBetween(int beginYear, int beginMonth, int beginDayOfMonth,
                                   int endYear, int endMonth, int endDayOfMonth, int weekStart){
        // Both calendars sit at midnight in the default time zone, and months are zero-based.
        Calendar beginCal =  new GregorianCalendar(beginYear, beginMonth, beginDayOfMonth);
        Calendar endCal =  new GregorianCalendar(endYear, endMonth, endDayOfMonth);
        long beginTime = beginCal.getTimeInMillis();
        long endTime = endCal.getTimeInMillis();
        // An end before the begin gives 0.
        if(endTime < beginTime){
            return 0;
        }
        // Rounded, so a daylight-saving hour does not lose a day.
        int days = (int) Math.round((endTime - beginTime) / 86400000.0);
        // Each whole week holds one matching day; the days left, the end day included, add one more
        // when they reach weekStart + 1. A weekStart of -1 (every day) counts every date.
        int weeks = days / 7;
        if(weekStart < 0){
            // Counts the dates inclusively: two days apart gives 3.
            weeks = days + 1;
        }else{
            int beginDayOfWeek = beginCal.get(Calendar.DAY_OF_WEEK);
            int endDayOfWeek = endCal.get(Calendar.DAY_OF_WEEK);
            // Converts Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, the same scale
            // weekEnd uses.
            beginDayOfWeek = beginDayOfWeek == Calendar.SUNDAY ? 7 : beginDayOfWeek - 1;
            endDayOfWeek = endDayOfWeek == Calendar.SUNDAY ? 7 : endDayOfWeek - 1;
            int weekEnd = weekStart + 1;
            boolean flag;
            if(endDayOfWeek >= beginDayOfWeek){
                // Example: begin Monday (1), end Wednesday (3), days 2, so weeks is 0. A weekStart
                // of 1 gives weekEnd 2, which lies in 1..3, so weeks becomes 1.
                flag = weekEnd >= beginDayOfWeek && weekEnd <= endDayOfWeek;
            }else{
                // The range wraps past Sunday: from Saturday (6) to Tuesday (2), a weekEnd of 7
                // matches because 7 >= 6.
                flag = weekEnd <= endDayOfWeek || weekEnd >= beginDayOfWeek;
            }
            weeks += flag ? 1 : 0;
        }
        return weeks;
    }
    /** 获取某天的年、月、日、时、分、秒 */
    public static int getDateField(String dateStr, String format, int field){
        // An invalid pattern yields a null formatter and so -1.
        SimpleDateFormat df = getFormat(format);
        if(df != null){
            Calendar cal = Calendar.getInstance();
            try {
                // One formatter serves all callers of a pattern, and parse changes its state.
                synchronized(df){
                    cal.setTime(df.parse(dateStr));
                }
                // field is a Calendar constant. "2021-03-05" with "yyyy-MM-dd" and Calendar.MONTH
                // gives 2, because months are zero-based. A failed parse also gives -1.
                return cal.get(field);
            } catch (ParseException e) {
            }
        }
        return -1;
    }

    /** 获取当前日期 */
    public static Calendar now(){
        Date date = new Date(System.currentTimeMillis());
        return toCalendar(date);
    }

    /** 将date转为Calendar */
    public static Calendar toCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /** 按yyyy-MM-dd将str转为Date */
    public static Date parseDate(String str){
        // Uses the cached DATE formatter.
        return parseDateWithPattern("yyyy-MM-dd",str);
    }
    /** 按format将str转为Date */
    public static Date parseDateWithPattern(String format, String str){
        SimpleDateFormat df = getFormat(format);
        if(df != null){
            try{
                synchronized(df){
                    // The formatter is lenient by default, so a month of 13 rolls into the next
                    // year instead of failing. A parse error returns null.
                    return df.parse(str);
                }
            }catch (ParseException e){
            }
        }
        return null;
    }

    /** 按pattern：格式模式获取SimpleDateFormat */
    private static SimpleDateFormat getFormat(String pattern){
        // The lock covers lookup and insert so concurrent callers never modify the HashMap at
        // once. Callers lock the formatter itself while they use it.
        synchronized(FORMAT_CACHE){
            SimpleDateFormat sdf = FORMAT_CACHE.get(pattern);
            if(sdf == null){
                try {
                    // An invalid pattern throws IllegalArgumentException, which is caught, so
                    // nothing is cached and null is returned.
                    sdf = new SimpleDateFormat(pattern);
                    // Validate input
                    sdf.format(now().getTime());
                } catch (Exception e) {
                    sdf = null;
                }
                if(sdf == null){
                    return null;
                }
                // The cache only grows: each distinct valid pattern keeps one entry for the life
                // of the process.
                FORMAT_CACHE.put(pattern, sdf);
            }
            return sdf;
        }
    }
}
