/*
 * Fixes the label rules and the grouping window of ImDateUtils; every call passes an explicit now,
 * so results never depend on the system clock.
 */
package com.pellavo.job.util.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The time labels of chat messages and when consecutive messages share one.
 */
public class ImDateUtilsTest {

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the seconds and milliseconds, so the gaps between times are exact; month is
        // given 1-based and turned into Calendar's 0-based month.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void labelDependsOnHowLongAgo() {
        Date now = at(2024, 5, 20, 15, 0);
        assertEquals("09:05", ImDateUtils.getTimestampString(at(2024, 5, 20, 9, 5), now));
        assertEquals("昨天 23:59", ImDateUtils.getTimestampString(at(2024, 5, 19, 23, 59), now));
        assertEquals("3月2日 08:30", ImDateUtils.getTimestampString(at(2024, 3, 2, 8, 30), now));
        // The same day shows only the time, the previous day adds 昨天, an earlier day of the same
        // year shows month and day, and another year adds the year.
        assertEquals("2023年12月31日 22:00", ImDateUtils.getTimestampString(at(2023, 12, 31, 22, 0), now));
    }

    @Test
    public void yesterdayAcrossNewYear() {
        Date now = at(2024, 1, 1, 8, 0);
        // Yesterday is judged by calendar day, so the last day of a year still counts as yesterday
        // on the first day of the next.
        assertEquals("昨天 22:00", ImDateUtils.getTimestampString(at(2023, 12, 31, 22, 0), now));
    }

    @Test
    public void messagesWithinFiveMinutesShareALabel() {
        long t = at(2024, 5, 20, 15, 0).getTime();
        assertTrue(ImDateUtils.isCloseEnough(t, t + 4 * 60 * 1000));
        assertTrue(ImDateUtils.isCloseEnough(t + 4 * 60 * 1000, t));
        // The order of the two times does not matter; a gap of exactly five minutes no longer
        // shares a label, so the bound is strict.
        assertFalse(ImDateUtils.isCloseEnough(t, t + 5 * 60 * 1000));
    }
}
