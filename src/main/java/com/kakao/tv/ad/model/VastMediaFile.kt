/*
 * Describes one VAST media file by bitrate, width, height and URL, set through a chained builder
 * and fixed once built.
 */
package com.kakao.tv.ad.model

/**
 * VAST MediaFile
 */
class VastMediaFile(builder: Builder) {
    val bitrate = builder.bitrate
    val width = builder.width
    val height = builder.height
    val url = builder.url

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    override fun toString(): String {
        return "VastMediaFile [britrate=$bitrate, width=$width, height=$height,url=$url]";
    }

    class Builder {
        /**
         * Unset numbers stay 0 and an unset url stays null, so a built file can carry these
         * defaults.
         */
        var bitrate = 0
        var width = 0
        var height = 0
        var url: String? = null

        fun bitrate(value: Int) = this.apply { bitrate = value }
        fun width(value: Int) = this.apply { width = value }
        fun height(value: Int) = this.apply { height = value }
        fun url(value: String?) = this.apply { url = value }

        fun build() = VastMediaFile(this)
    }
}
