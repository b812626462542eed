package com.kakao.tv.ad.model

/**
 * The VAST Tracking events the trackers send, by the name the event attribute carries.
 */
enum class TrackingEventType(val eventName: String) {
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    PAUSE("pause"),
    RESUME("resume"),
    SKIP("skip"),
    UN_MUTE("unmute"),
    PROGRESS("progress"),
    THIRTY_SECONDS("thirtySeconds");

    companion object {
        /**
         * A missing or unknown event name gives null, and the tracking is then not sent.
         */
        @JvmStatic
        fun convert(eventName: String?): TrackingEventType? =
            values().firstOrNull { it.eventName.equals(eventName, ignoreCase = true) }
    }
}
