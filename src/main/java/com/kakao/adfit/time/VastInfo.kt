package com.kakao.adfit.time

/**
 * The video of a VAST answer as the SDK plays it: its length as written in VAST ("HH:MM:SS.mmm"),
 * the media file to play and its size in pixels.
 */
class VastInfo internal constructor(
    val duration: String?,
    val mediaUrl: String?,
    val width: Int,
    val height: Int,
)
