/*
 * Checks DateUtils.formatTimeAgo at fixed offsets before now; ago(ms) subtracts ms from the
 * current time, so a negative argument gives a future date.
 */
package com.evvevio.bmob.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;

/**
 * The feed's post times: minutes, hours, days, 31-day months and 372-day years ago.
 */
public class DateUtilsTest {

    private static String ago(long ms) {
        return DateUtils.formatTimeAgo(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void timeAgo() {
        long minute = 60 * 1000L;
        long day = 24 * 60 * minute;
        assertNull(DateUtils.formatTimeAgo(null));
        // A future date still gets the under-a-minute label.
        assertEquals("刚刚", ago(-5 * minute));
        assertEquals("刚刚", ago(30 * 1000L));
        assertEquals("2分钟前", ago(2 * minute + 500));
        assertEquals("1小时前", ago(90 * minute));
        assertEquals("3天前", ago(3 * day + minute));
        assertEquals("30天前", ago(30 * day + minute));
        // Months are 31 days: 40 days gives 1, and 371 days gives 371 / 31 = 11.97, which rounds
        // down to 11. 373 days passes 372 and becomes 1 year.
        assertEquals("1个月前", ago(40 * day));
        assertEquals("11个月前", ago(371 * day));
        assertEquals("1年前", ago(373 * day));
    }
}
