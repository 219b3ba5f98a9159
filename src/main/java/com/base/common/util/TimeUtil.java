/*
 * Converts between clock strings and milliseconds: one method parses HH:mm:ss into a duration, the
 * other formats milliseconds as minutes and seconds.
 */
package com.base.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    public static int parseTimeToMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        int hour = 0;
        int min = 0;
        int second = 0;

        int millis = 0;

        try {
            date = format.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            min = cal.get(Calendar.MINUTE);
            second = cal.get(Calendar.SECOND);
            hour = cal.get(Calendar.HOUR_OF_DAY);

            // e.g. "01:02:03" gives (3600 + 120 + 3) * 1000 = 3,723,000; parsing and Calendar use
            // the same default zone, so the fields come back as written.
            millis = (hour * 3600 + min * 60 + second) * 1000;

        } catch (ParseException e) {
        }

        // Unparseable input returns 0.
        return millis;
    }

    public static String formatDuration(int milliseconds) {
        Date date = new Date(milliseconds);
        // mm wraps at 60 minutes, so 3,723,000 ms prints 02:03 and drops the hour.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // 按时长格式化，不受本地时区偏移影响
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }
}
