/*
 * Formats and parses dates for display. It turns epoch values into strings and fixed-pattern
 * strings back into epoch milliseconds, checks for today or yesterday, finds a start time one
 * period back, and builds relative labels such as minutes or hours ago. Whether a method takes
 * seconds or milliseconds differs from method to method, as noted on each. getAppointTime and
 * getAppointTimeStr are paired through the period keys below.
 */
package com.dorvafen.android.btoutiao.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {

    /**
     * These are the period keys the two appoint-time methods switch on. Any other string leaves
     * the time unchanged or gives empty text.
     */
    public final static String WEEK = "week";
    public final static String MONTH = "month";
    public final static String QUARTER = "quarter";
    public final static String HALFAYEAR = "halfayear";
    public final static String YEAR = "year";
    public final static String DAY = "day";
    /**
     * Formats a timestamp with the given pattern, "yyyy-MM-dd HH:mm" by default
     *
     * @param seconds
     * @param pattern
     * @param b       whether the timestamp is in seconds
     * @return
     */

    public static String timeStamp2Date(String seconds, String pattern, boolean b) {
        // Null, empty or the literal text "null" give an empty string. Any other non-numeric text
        // makes Long.valueOf throw.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        if (b) {
            // Seconds become milliseconds by appending "000" to the text before parsing, e.g.
            // "1600000000" becomes "1600000000000".
            seconds += "000";
        }
        long time = Long.valueOf(seconds);
        return sdf.format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    static SimpleDateFormat dateTimeFormatNotMiles = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * b multiplies seconds by 1000. The output always uses the shared "yyyy-MM-dd HH:mm:ss"
     * formatter.
     */
    public static String timeStamp2Date(long ctime, boolean b) {

        long time = ctime;
        if (b) {
            time = ctime * 1000;
        }
        Date date = new Date(time);
        return dateTimeFormatNotMiles.format(date);

    }

    /**
     * Year, month and day, each followed by its Chinese unit character. String inputs to getWeek,
     * isToday(String) and isYesterday(String) must match this pattern exactly.
     */
    static SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * @param pTime
     * @return
     */
    public static String getWeek(String pTime) {
        String Week = "";
        Calendar c = Calendar.getInstance();
        try {
            // Text that does not parse is only logged and leaves c at the current time, so today's
            // weekday is returned.
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and only one Chinese day character is
        // produced, e.g. 1 gives 天 and 2 gives 一, with no prefix.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * 判断是否是今天
     *
     * @return
     */
    public static boolean isToday(String str) {
        boolean ret = false;
        if (!TextUtils.isEmpty(str)) {
            long time = System.currentTimeMillis();
            try {
                // Now is formatted with the same pattern and compared as text, so str must match
                // character for character, zero padding included.
                String todayStr = format.format(time);
                if (todayStr.equals(str)) {
                    ret = true;
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * 判断是否是今天
     *
     * @return
     */
    public static boolean isToday(long serverTime, long createTime) {
        boolean ret = false;
        try {
            // Both values are epoch seconds. The result is true when they fall on the same
            // calendar day in the device's zone, whether or not that day is today.
            String serverTimeStr = format.format(serverTime * 1000);
            String createTimeStr = format.format(createTime * 1000);
            if (serverTimeStr.equals(createTimeStr)) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 　　 * 判断给定字符串时间是否为昨日
     * <p>
     * 　　 * @param str　需要判断的日期
     * 　　 * @return boolean
     */
    public static boolean isYesterday(String str) {
        // True only when str parses and falls exactly one day before today.
        boolean ret = false;
        if (!TextUtils.isEmpty(str)) {
            // pre is this moment minus one day, and the match needs both the same year and the
            // same day of year. On 1 January, pre rolls back into the previous year, so 31
            // December of that year still matches.
            Calendar pre = Calendar.getInstance();
            Date predate = new Date(System.currentTimeMillis());
            pre.setTime(predate);
            pre.add(Calendar.DAY_OF_YEAR, -1);

            Calendar cal = Calendar.getInstance();

            try {
                Date date = format.parse(str);

                cal.setTime(date);
            } catch (ParseException e) {
                // Unparseable text returns false.
                return ret;
            }
            if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                        - pre.get(Calendar.DAY_OF_YEAR);

                if (diffDay == 0) {
                    ret = true;
                }
            }
        }

        return ret;
    }


    /**
     * 　　 * 判断给定时间相对服务器时间是否为昨日
     * <p>
     * 　　 * @param createTime　需要判断的时间
     * 　　 * @return boolean
     */
    public static boolean isYesterday(long serverTime, long createTime) {

        // Unlike the other overloads, both values are used directly as milliseconds. The result is
        // true when createTime falls on the day before serverTime's day.
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(serverTime);
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = new Date(createTime);
        cal.setTime(date);

        pre.add(Calendar.DAY_OF_YEAR, -1);
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }

        return false;
    }


    /**
     * currentDate is moved back one unit of the period at the same time of day. DAY subtracts one
     * day and QUARTER subtracts three months, so a day in May maps to the same day in February. An
     * unknown key returns currentDate unchanged.
     */
    public static long getAppointTime(Date currentDate, String time) {
        //根据给定时间和选择的时间类型（日/周/月/季度/半年/年），算出起始时间

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        switch (time) {
            case DAY:
                calendar.add(Calendar.DAY_OF_WEEK, -1);
                break;
            case WEEK:
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                break;
            case MONTH:
                calendar.add(Calendar.MONTH, -1);
                break;
            case QUARTER:
                calendar.add(Calendar.MONTH, -3);
                break;
            case HALFAYEAR:
                calendar.add(Calendar.MONTH, -6);
                break;
            case YEAR:
                calendar.add(Calendar.YEAR, -1);
                break;
        }

        return calendar.getTime().getTime();
    }

    /**
     * appointTime is in milliseconds. DAY shows only HH:mm, the longer periods show yyyy/MM/dd,
     * and unknown keys give an empty string.
     */
    public static String getAppointTimeStr(long appointTime, String time) {
        String text = "";
        switch (time) {
            case DAY:
                text = DateTimeUtil.timeStamp2Date(appointTime + "", "HH:mm", false);
                break;
            case WEEK:
            case MONTH:
            case HALFAYEAR:
            case QUARTER:
            case YEAR:
                text = DateTimeUtil.timeStamp2Date(appointTime + "", "yyyy/MM/dd", false);
                break;
        }
        return text;
    }

    /**
     * 获取时间差
     *
     * @param
     * @return
     */
    public static String getTimeBefore(long serverTime, long localTime) {
        // Both values are milliseconds. Under an hour, whole minutes are shown and raised to at
        // least 1: 30000 gives 1分钟前, 150000 gives 2分钟前, and a negative gap also gives 1分钟前. Under
        // a day, whole hours are shown, e.g. 7200000 gives 2小时前. A day or more shows localTime as
        // a full date.
        long time = serverTime - localTime;
        long hour = 1000 * 60 * 60;
        long day = 1000 * 60 * 60 * 24;
        if (time < hour) //within one hour
        {

            long min = time / 60000;
            BigDecimal bigDecimal = new BigDecimal(min + "");
            BigDecimal reBigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
            if (reBigDecimal.compareTo(new BigDecimal("1")) < 0) {
                reBigDecimal = new BigDecimal("1");
            }
            return reBigDecimal.stripTrailingZeros().toPlainString() + "分钟前";
        } else if (time >= hour && time < day) {
            long h = time / hour;
            BigDecimal bigDecimal = new BigDecimal(h + "");
            BigDecimal reBigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
            if (reBigDecimal.compareTo(new BigDecimal("1")) < 0) {
                reBigDecimal = new BigDecimal("1");
            }
            return reBigDecimal.stripTrailingZeros().toPlainString() + "小时前";
        } else if (time >= day) //one day or more ago
        {
            return timeStamp2Date(localTime + "", "yyyy-MM-dd HH:mm", false);
        }
        return "未知";
    }


    /**
     * time is in seconds, split into days of 86400, hours of 3600 and minutes, with zero parts
     * skipped and leftover seconds dropped. For example 90061 gives 1天1时1分 and 3660 gives 1时1分,
     * and anything under 60 gives 低于一分钟.
     */
    public static String getCutdownTime(long time) {

        long temp = 0;
        String mindTime = "";
        temp = time / 86400;
        if (temp != 0) {
            mindTime = temp + "天";
        }
        temp = time % 86400 / 3600;
        if (temp != 0) {
            mindTime += temp + "时";
        }
        temp = time % 86400 % 3600 / 60;
        if (temp != 0) {
            mindTime += temp + "分";
        }

        if (TextUtils.isEmpty(mindTime)) {
            mindTime = "低于一分钟";
        }

        return mindTime;
    }

    /**
     * 获取圈子时间
     *
     * @param serverTime
     * @param localTime
     * @return
     */
    public static String getQuanziTimeShow(long serverTime, long localTime) {
        // Both values are seconds. More than 86400 apart shows localTime as MM-dd HH:mm. Otherwise
        // both are scaled to milliseconds for getTimeBefore, so a gap of exactly 86400 comes back
        // from there as a full yyyy-MM-dd HH:mm date.
        long time = serverTime - localTime;
        long day = 60 * 60 * 24;
        String strTime = "";
        if (time > day) //one day ago
        {

            strTime = timeStamp2Date(localTime + "", "MM-dd HH:mm", true);
        } else {
            strTime = getTimeBefore(serverTime * 1000, localTime * 1000);
        }
        return strTime;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss:SSS", with a colon before the milliseconds, into epoch
     * milliseconds. Any exception gives 0.
     */
    public static Long getLongTimeOfSSS(String dete) {
        Long times = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            Date date = sdf.parse(dete);
            times = date.getTime();
        } catch (Exception e) {
        }
        return times;
    }

    /**
     * Same as getLongTimeOfSSS but without the milliseconds field; failures also give 0.
     */
    public static Long getLongTime(String dete) {
        Long times = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(dete);
            times = date.getTime();
        } catch (Exception e) {
        }
        return times;
    }

    /**
     * 获取设备时间
     *
     * @return
     */
    public static String getDeviceTimeOfSSS() {
        String data = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            data = df.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting fails, the raw epoch milliseconds are returned as text instead.
            data = new Date().getTime() + "";
        }
        return data;
    }

    /**
     * 获取设备时间
     *
     * @return
     */
    public static String getDeviceTime() {
        String data = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            data = df.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            data = new Date().getTime() + "";
        }
        return data;
    }

    /**
     * 获取设备时间
     *
     * @return
     */
    public static String getDeviceTimeOfYMD() {
        String data = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            data = df.format(new Date());
        } catch (Exception e) {
            // Here, as in getDeviceTimeOfYM, a failure leaves an empty string.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取设备时间
     *
     * @return
     */
    public static String getDeviceTimeOfYM() {
        String data = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
            data = df.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 秒转时分秒
     *
     * @param time
     * @return
     */
    public static String hourmin(String time) {
        // Formats a number of seconds as a clock duration. GMT keeps the device's offset from
        // shifting the hours, so "3725" gives 01:02:05. HH shows only the hour of the day, so 24
        // hours or more wraps around to 00.
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss");
        sdr.setTimeZone(TimeZone.getTimeZone("GMT"));
        // 初始化Formatter的转换格式。
        int times = Integer.parseInt(time);// times为秒数
        String mss = sdr.format(new Date(times * 1000L));
        return mss;

    }


}
