package com.kakao.tv.sis.bridge.viewer.original.emoticon

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Emoticon(
    val status: Int,
    val message: String?,

    @Json(name = "alt_images")
    val altImages: List<AltImage>
) {
    /**
     * A non-numeric "expires" makes expire throw NumberFormatException; "…?expires=1700" gives
     * 1700.
     */
    @JsonClass(generateAdapter = true)
    data class AltImage(
        val url: String,
        val width: Int,
        val height: Int
    ) {
        // Gets the url expire time from the "expires" query parameter, 0 if absent
        val expire: Long get() = Uri.parse(url).getQueryParameter("expires")?.toLong() ?: 0

    }

    /**
     * This url has no query, so PENDING.expire is 0.
     */
    companion object {
        // Placeholder image with the url "PENDING" and no size
        val PENDING = AltImage("PENDING", 0, 0)
    }
}
