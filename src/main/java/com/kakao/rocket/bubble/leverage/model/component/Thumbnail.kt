/*
 * Serializable thumbnail model read from short JSON keys, holding size, playtime, live flag, crop
 * mode, extra data and image URL; only the URL decides validity.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Thumbnail(
        @SerialName("W")
        var width: Int = 0,

        @SerialName("H")
        var height: Int = 0,

        // Is Live?
        @SerialName("LI")
        var isLive: Boolean = false,

        @SerialName("PT")
        var playtime: Int = 0,

        @SerialName("SC")
        var imageCrop: Int = 0,

        @SerialName("EX")
        var extra: Extra? = null,

        @SerialName("THU")
        var thumbnailUrl: String? = null
) : ItemValidatable {

    /**
     * Only an imageCrop of 1 counts as original scale, so the default 0 gives false.
     */
    val isOriginalScale: Boolean
        get() = imageCrop == 1

    /**
     * A missing extra gives false, not null.
     */
    val isKar: Boolean
        get() = extra?.isKar==true

    /**
     * The result comes from Strings.isNotBlankOrNull on thumbnailUrl, so the other fields never
     * affect it.
     */
    override fun isValid(): Boolean {
        return Strings.isNotBlankOrNull(thumbnailUrl)
    }

}
