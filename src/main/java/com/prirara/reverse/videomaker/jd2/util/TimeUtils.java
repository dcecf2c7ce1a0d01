/*
 * Converts a millisecond count into a clock-style string, padding each field to two digits and
 * showing hours only when at least one whole hour is present.
 */
package com.prirara.reverse.videomaker.jd2.util;

public class TimeUtils {
    public static String toFormattedTime(int millis) {
        int hours = millis / MilliSeconds.ONE_HOUR;
        // milliseconds left after removing whole hours
        int remainder = millis - (hours * MilliSeconds.ONE_HOUR);
        int minutes = remainder / MilliSeconds.ONE_MINUTE;
        // Integer division drops leftover milliseconds, so 61999 gives 1 minute, 1 second and the
        // result 01:01.
        int seconds = (remainder - (MilliSeconds.ONE_MINUTE * minutes)) / 1000;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public class MilliSeconds {
        public static final int ONE_HOUR = 3600000;
        public static final int ONE_MINUTE = 60000;
    }
}
