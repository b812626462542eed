package com.kakao.adfit.nativead

/**
 * The media of a focus ad's trigger, by its URL.
 */
internal object VideoSourceFactory {
    class VideoMedia(val url: String)

    fun create(url: String): VideoMedia = VideoMedia(url)
}
