/*
 * Holds shared string, time and size constants for the media player. It has no state or behavior,
 * and callers read each value directly as a compile-time constant.
 */
package com.kakao.tv.player

/**
 * 미디어 플레이어에서 사용하는 상수들을 모아 놓은 클래스 입니다.
 *
 */
@Suppress("unused")
object KakaoTVConstants {
    // region CHOICE FLAGS : VIDEO RATING

    const val VIDEO_RATING_VIOLENCE = "violence"     // 폭력
    const val VIDEO_RATING_FEAR = "fear"             // 공포
    const val VIDEO_RATING_IMITATION = "imitation"   // 모방위험
    const val VIDEO_RATING_SEXUAL = "sexual"         // 선정
    const val VIDEO_RATING_DRUG = "drug"             // 약물
    const val VIDEO_RATING_SUBJECT = "subject"       // 주제
    const val VIDEO_RATING_DIALOGUE = "dialogue"     // 대사

    // endregion

    // region EXTERNAL CONSTANTS

    const val METADATA_SERVICE = "com.kakao.tv.service"
    const val METADATA_PHASE = "com.kakao.tv.phase"

    const val CLIP_LINK_VID_POSTFIX = "@my"
    const val LIVE_LINK_UNIQ_ID_POSTFIX = "@now"

    /**
     * 1000 ms times 60 gives 60,000 ms, one minute.
     */
    const val KLIMT_DEFAULT_LIVE_STAT_INTERVAL_MILLIS = 1000L * 60L
    const val PLAYBALL_FROM = "from"
    const val PLAYBALL_LIVE_HOST = "live"
    const val PLAYBALL_LIVE_LIVELINKID = "liveLinkId"
    const val PLAYBALL_LIVE_PROFILE = "profile"
    const val PLAYBALL_LIVE_PROFILE_HD = "HIGH"

    const val VIDEO_DEFAULT_RATIO = 1.7777778f
    /**
     * -1 lies outside the range of real indexes and positions, so it can mark one that has not
     * been set.
     */
    const val POSITION_UNSET = -1

    // Threshold of seeking handled by Doubletap
    const val TAB_SEEKING_MIN_TIME = 1500L
    const val TAB_SEEKING_DEFAULT_TIME = 10000L
    const val TAB_SEEKING_DEFAULT_DELAY = 1000L
    const val THRESHOLD_MAX_SEEKING = 1000L

    const val VIDEO_RATING_VISIBLE_TIMEOUT = 3000L
    const val PAID_PRODUCT_PLACEMENT_NOTIFY_VISIBLE_TIMEOUT = 3000L

    // player의 interval
    const val INTERVAL_MEDIA_TIME: Long = 500 // 미디어타임
    const val SUBTITLE_LANGUAGE_OFF = "off" // 자막 off

    const val REQUEST_PLAYER = "monet_android"
    const val REQUEST_DTE_TYPE = "ANDROID"
    const val TOAST_DEFAULT_DELAY = 1000L
    const val TOAST_DELAY_CONTINUOUS_PLAYBACK = 3000L

    /**
     * Standard HTTP header names: Cookie carries cookies on a request, Set-Cookie returns them on
     * a response, and Authorization carries credentials.
     */
    const val HTTP_COOKIE_HEADER = "Cookie"
    const val HTTP_SET_COOKIE_HEADER = "Set-Cookie"
    const val HEADER_AUTHORIZATION = "Authorization"

    // region ALVOLO RATIO

    const val ALVOLO_C399x225 = "C399x225"
    const val ALVOLO_R399x225 = "R399x225"

    const val ALVOLO_C435x270 = "C435x270"
    const val ALVOLO_R435x270 = "R435x270"

    const val ALVOLO_C465x261 = "C465x261"
    const val ALVOLO_R465x261 = "R465x261"

    const val ALVOLO_C120x120 = "C120x120"
    const val ALVOLO_R120x120 = "R120x120"

    // endregion

    const val HEADER_FROM = "from"
    /**
     * A custom header name in the conventional X- prefix form.
     */
    const val X_KAKAOTV_ADID = "X-KAKAOTV-ADID"

    const val KAKAOTALK_AUTH_SCHEME_CLOSE = "account://close"

    // endregion
}
