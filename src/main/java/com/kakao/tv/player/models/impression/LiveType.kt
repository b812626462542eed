/*
 * Maps code strings to live type constants, falling back to LIVE_TYPE_UNKNOWN.
 */
package com.kakao.tv.player.models.impression

import android.text.TextUtils

enum class LiveType(val code: String) {
    STREAMING("STREAMING"),
    LINEAR("LINEAR"),
    LIVE_TYPE_UNKNOWN("LIVE_TYPE_UNKNOWN");

    companion object {
        /**
         * Null, empty or unmatched input returns LIVE_TYPE_UNKNOWN. Matching is exact and
         * case-sensitive, so "streaming" yields LIVE_TYPE_UNKNOWN.
         */
        fun convert(type: String?): LiveType {
            if (TextUtils.isEmpty(type)) {
                return LIVE_TYPE_UNKNOWN
            }
            for (liveType in values())
                if (liveType.code == type) {
                    return liveType
                }

            return LIVE_TYPE_UNKNOWN
        }
    }
}
