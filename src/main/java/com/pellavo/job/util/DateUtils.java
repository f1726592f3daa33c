/*
 * Formats and parses dates with SimpleDateFormat and derives Calendar values from them. All
 * parsing goes through getStringDate, which never throws and falls back to the current time for
 * empty or unparsable text. getTimeHM, getDiffDay, getEndDay and the one-argument isToday all
 * parse with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS, so bad input is treated as "now" in each of
 * them. The Calendar helpers return fresh instances offset from the current moment.
 */
package com.pellavo.job.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * One shared formatter using the default locale; its pattern yields 17 digits running from the
     * year down to the millisecond.
     */
    private static final SimpleDateFormat SF = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * 创建一个文件名
     *
     * @param prefix 文件名的前辍
     * @return 返回文件名(前缀+时间戳)
     */
    public static String getCreateFileName(String prefix) {
        long millis = System.currentTimeMillis();
        // The name is the prefix followed by that stamp, e.g. "CMP_" plus 17 digits; two calls
        // within the same millisecond produce the same name.
        return prefix + SF.format(millis);
    }

    /**
     * 按 yyyy-MM-dd 格式化日期
     */
    public static String getDateFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format((date));
    }

    public static String getDateFormat(Date date, String simpleDate) {
        return new SimpleDateFormat(simpleDate, Locale.getDefault()).format((date));
    }

    public static String getDateFormat(long millis, String simpleDate) {
        return new SimpleDateFormat(simpleDate, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Returns the current time instead of null when data is null or empty, or when parsing fails,
     * so callers never see null but cannot tell a bad string from the present moment.
     */
    public static Date getStringDate(String data, String format) {
        if (TextUtils.isEmpty(data)) {
            return new Date();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return dateFormat.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Parses an ISO-like timestamp and keeps only the hours and minutes, in 24-hour form.
     */
    public static String getTimeHM(String data) {
        return getDateFormat(getStringDate(data, "yyyy-MM-dd'T'HH:mm:ss.SSS"), "HH:mm");
    }

    /**
     * 时间转化为Calendar类型
     */
    public static Calendar getCalendarDate(String timePlan, String simpleDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getStringDate(timePlan, simpleDate));
        return cal;
    }

    /**
     * Whole days between the parsed time and now, truncated toward zero: 36 hours ago gives 1, 36
     * hours ahead gives -1, and empty input gives 0.
     */
    public static int getDiffDay(String data) {
        Date date = getStringDate(data, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        long l = new Date().getTime() - date.getTime();
        long dateTime = 1000 * 60 * 60 * 24;
        return (int) (l / dateTime);
    }

    /**
     * Adds days to the parsed date (a negative count moves back) and formats the result as
     * yyyy/MM/dd; Calendar rolls months and years over as needed.
     */
    public static String getEndDay(String data, int days) {
        Calendar cal = getCalendarDate(data, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        cal.add(Calendar.DATE, days);
        return getDateFormat(cal.getTime(), "yyyy/MM/dd");
    }

    /**
     * 根据生日算出年龄
     *
     * @param birthday 生日
     * @return 年龄
     */
    public static int getAge(Date birthday) {
        Calendar today = Calendar.getInstance();
        // A birthday later than now yields 0 rather than a negative age.
        if (today.getTime().before(birthday)) {
            return 0;
        }
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDate = today.get(Calendar.DAY_OF_MONTH);
        // The same calendar is reused for the birthday, so today's fields must be read before this
        // line overwrites them.
        today.setTime(birthday);
        int birthdayYear = today.get(Calendar.YEAR);
        int birthdayMonth = today.get(Calendar.MONTH);
        int birthdayDate = today.get(Calendar.DAY_OF_MONTH);
        int age = todayYear - birthdayYear;
        // Subtracts a year when this year's birthday is still ahead: an earlier month, or the same
        // month with a smaller day. For example, in the same month with today on day 10 and the
        // birthday on day 20, the result is one less.
        if (todayMonth <= birthdayMonth) {
            if (todayMonth == birthdayMonth) {
                if (todayDate < birthdayDate) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * True when the parsed time falls on the current local day, compared as yyyy-MM-dd strings;
     * empty or unparsable input parses to now and so counts as today.
     */
    public static boolean isToday(String time) {
        Date date = getStringDate(time, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date dateNow = new Date();
        if (date != null) {
            String dateStr = getDateFormat(dateNow, "yyyy-MM-dd");
            String dateNewStr = getDateFormat(date, "yyyy-MM-dd");
            return dateStr.equals(dateNewStr);
        }
        return false;
    }

    /**
     * The same day check, using a caller-supplied parse pattern.
     */
    public static boolean isToday(String time, String format) {
        Date date = getStringDate(time, format);
        Date dateNow = new Date();
        if (date != null) {
            String dateStr = getDateFormat(dateNow, "yyyy-MM-dd");
            String dateNewStr = getDateFormat(date, "yyyy-MM-dd");
            return dateStr.equals(dateNewStr);
        }
        return false;
    }

    /**
     * The current moment moved back 60 years.
     */
    public static Calendar getMinBirthday() {
        Calendar minBirthday = Calendar.getInstance();
        minBirthday.add(Calendar.YEAR, -60);
        return minBirthday;
    }

    /**
     * The current moment moved back 16 years.
     */
    public static Calendar getMaxBirthday() {
        Calendar maxBirthday = Calendar.getInstance();
        maxBirthday.add(Calendar.YEAR, -16);
        return maxBirthday;
    }

    /**
     * The current moment moved forward 5 years.
     */
    public static Calendar getGraduateCalendar() {
        Calendar maxGraduate = Calendar.getInstance();
        maxGraduate.add(Calendar.YEAR, 5);
        return maxGraduate;
    }

    public static Calendar getCurCalendar() {
        return Calendar.getInstance();
    }

}
