package com.kakao.rocket.util

import java.util.Locale

object KStringUtils {

    /**
     * Seconds to m:ss, or h:mm:ss from an hour on: 125 gives "2:05", 3725 gives "1:02:05".
     */
    @JvmStatic
    fun displayDurationHHMMSS(duration: Int): String {
        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }
}
