/*
 * Turns a past Date into a coarse relative-time label, using the largest unit that fits and
 * truncating the count. A null date returns null.
 */
package com.evvevio.bmob.ui;

import java.util.Date;

public class DateUtils {


  public static String formatTimeAgo(Date time) {
    if (time == null) {
      return null;
    }
    final long MINUTE_MS = 60 * 1000;
    final long HOUR_MS = 60 * MINUTE_MS;
    final long DAY_MS = 24 * HOUR_MS;
    final long MONTH_MS = 31 * DAY_MS;
    final long YEAR_MS = 12 * MONTH_MS;

    Date now = new Date();
    // delta is the elapsed milliseconds. A future time gives a negative delta and falls through to
    // the just-now label.
    long delta = -(time.getTime() - now.getTime());
    if (delta > YEAR_MS) {
      return (delta / YEAR_MS) + "年前";
    }
    if (delta > MONTH_MS) {
      return (delta / MONTH_MS) + "个月前";
    }
    if (delta > DAY_MS) {
      return (delta / DAY_MS) + "天前";
    }
    if (delta > HOUR_MS) {
      return (delta / HOUR_MS) + "小时前";
    }
    // Each test is strict: 90 minutes yields 1 hour, while exactly 60000 ms fails every test and
    // returns the just-now label.
    if (delta > MINUTE_MS) {
      return (delta / MINUTE_MS) + "分钟前";
    }
    return "刚刚";
  }
}
