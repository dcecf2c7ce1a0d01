package com.prirara.reverse.videomaker.jd2.util;

public class TimeUtils {
    public static String toFormattedTime(int i) {
        int i3 = i / MilliSeconds.ONE_HOUR;
        // milliseconds left after removing whole hours
        int remainder = i - (i3 * MilliSeconds.ONE_HOUR);
        int round = remainder / MilliSeconds.ONE_MINUTE;
        // Leftover milliseconds under one second are dropped, not rounded.
        int round2 = (remainder - (MilliSeconds.ONE_MINUTE * round)) / 1000;
        // The hour field appears only from one full hour up, e.g. 3723000 gives 01:02:03, 65000
        // gives 01:05.
        if (i3 > 0) {
            return String.format("%02d:%02d:%02d", i3, round, round2);
        }
        return String.format("%02d:%02d", round, round2);
    }

    public class MilliSeconds {
        public static final int ONE_HOUR = 3600000;
        public static final int ONE_MINUTE = 60000;
    }
}
