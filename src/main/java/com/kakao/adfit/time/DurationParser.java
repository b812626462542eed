/*
 * Converts a clock-style duration of up to three colon-separated fields, with an optional dot
 * fraction, into milliseconds. Empty input returns zero, and a non-numeric field is logged instead
 * of thrown.
 */
package com.kakao.adfit.time;

import android.text.TextUtils;

import com.kakao.adfit.log.Logger;

public abstract class DurationParser {
    /**
     * HH:MM:SS.ms 형식의 Duration 을 입력 받아 ms 값으로 리턴
     *
     * @param duration HH:MM:SS.ms 형식을 따르는 Duration
     * @return milliseconds value
     */
    public static long parseToMillis(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }

        long millis = 0;
        try {
            int msIndex = duration.indexOf('.');
            // A dot at position 0 is not split off, so ".5" reaches the field parse, fails, and
            // returns 0.
            if (msIndex > 0) {
                final String milliseconds = duration.substring(msIndex + 1);
                millis = Integer.parseInt(milliseconds);

                duration = duration.substring(0, msIndex);
            }

            // Example: "01:02:03.250" gives 250 + 3600000 + 120000 + 3000 = 3723250. More than
            // three fields match no case and add only the fraction.
            final String[] split = duration.split(":");

            switch (split.length) {
                case 1: { // SS
                    millis += Integer.parseInt(split[0]) * 1000L;
                    break;
                }
                case 2: { // MM:SS
                    millis += Integer.parseInt(split[0]) * 60000L;
                    millis += Integer.parseInt(split[1]) * 1000L;
                    break;
                }
                case 3: { // HH:MM:SS
                    millis += Integer.parseInt(split[0]) * 3600000L;
                    millis += Integer.parseInt(split[1]) * 60000L;
                    millis += Integer.parseInt(split[2]) * 1000L;
                    break;
                }
            }

            return millis;
        } catch (Exception e) {
            Logger.log("Invalid Duration");
        }
        return millis;
    }
}
