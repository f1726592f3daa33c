package com.pellavo.job.util.im;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels for chat messages and the conversation list.
 */
public class ImDateUtils {

    /**
     * Two messages sent within this many milliseconds share one time label.
     */
    private static final long INTERVAL_IN_MILLISECONDS = 5 * 60 * 1000;

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, "M月d日 HH:mm" earlier this year and
     * "yyyy年M月d日 HH:mm" before that.
     */
    public static String getTimestampString(Date messageDate) {
        return getTimestampString(messageDate, new Date());
    }

    static String getTimestampString(Date messageDate, Date now) {
        Calendar msg = Calendar.getInstance();
        msg.setTime(messageDate);
        Calendar today = Calendar.getInstance();
        today.setTime(now);

        String pattern;
        if (isSameDay(msg, today)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = (Calendar) today.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (isSameDay(msg, yesterday)) {
                pattern = "昨天 HH:mm";
            } else if (msg.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                pattern = "M月d日 HH:mm";
            } else {
                pattern = "yyyy年M月d日 HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(messageDate);
    }

    /**
     * Whether two times (milliseconds) lie within five minutes of each other.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
