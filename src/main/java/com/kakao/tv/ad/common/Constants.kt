/*
 * Holds internal string keys and bracketed placeholder tokens used by the ad code, grouped as VAST
 * fields and macros, then timed metadata tags.
 */
package com.kakao.tv.ad.common

object Constants {

    internal const val KTV_AD_VAST_MIN_PLAYTIME = "minPlaytime"
    internal const val KTV_AD_VAST_PLAYTIME = "[PLAYTIME]"
    internal const val KTV_AD_VAST_CONTENT_PLAY_HEAD = "[CONTENTPLAYHEAD]"
    internal const val KTV_AD_VAST_SEEK_FROM = "[SEEKFROM]"

    internal const val KTV_AD_TIME_METADATA = "TXXX"
    internal const val KTV_AD_SOURCE_TYPE = "source"
    internal const val KTV_DAR_TIME_METADATA = "TKMP"
}
