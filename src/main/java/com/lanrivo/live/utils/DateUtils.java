/*
 * Formats millisecond timestamps as fixed-pattern strings and as relative labels for comments and
 * chat messages. Each call builds its own SimpleDateFormat with Locale.CHINA in the default time
 * zone, so no formatter is shared between threads.
 */
package com.lanrivo.live.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数都是毫秒时间戳
 */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 14 digits, year through seconds, with no separators.
     */
    public static String getYMDHMSTimeString(long time) {
        return format("yyyyMMddHHmmss", time);
    }

    public static String getDateTimeYYMMDD(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getYYYYMMDDHHMMSS(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 评论等的相对时间：刚刚、x分钟前、x小时前、x天前，一个月以上显示日期
     */
    public static String showTime(long time) {
        // A time in the future gives a negative diff and takes the first branch. Example: a diff
        // of 90 minutes is not under HOUR but is under DAY, and 5400000 / 3600000 truncates to 1,
        // giving "1小时前".
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return getDateTimeYYMMDD(time);
    }

    /**
     * 聊天消息时间：今天只显示时分，今年显示月日时分，否则显示完整日期
     */
    public static String showMsgTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compares calendar year and day of year rather than elapsed time, so a message from 23:59
        // the day before shows month and day even one minute later.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", time);
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return format("MM-dd HH:mm", time);
        }
        return format("HH:mm", time);
    }
}
