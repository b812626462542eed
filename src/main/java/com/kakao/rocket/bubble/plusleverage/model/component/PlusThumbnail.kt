/*
 * Serializable thumbnail model where the URL decides validity, and size, crop code and extra data
 * drive the derived display flags.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusThumbnail(
    @SerialName("W") var width: Int = 0,
    @SerialName("H") var height: Int = 0,
    @SerialName("LI") var isLive: Boolean = false,
    @SerialName("PT") var playtime: Int = 0,
    @SerialName("SC2") var imageCrop: Int = 0,
    @SerialName("EX") var extra: PlusExtra? = null,

    @SerialName("THU")
    val thumbnailUrl: String? = null
) : PlusItemValidatable {
    override val isValid: Boolean
        get() = Strings.isNotBlankOrNull(thumbnailUrl)

    /**
     * True when either side is zero or negative, e.g. width 0 and height 300, so a default
     * thumbnail is fixed-ratio.
     */
    val isFixedRatio: Boolean
        get() = width <= 0 || height <= 0

    val isOriginalScale: Boolean
        get() = imageCrop == 1

    /**
     * False when extra is absent.
     */
    val isKar: Boolean
        get() = extra?.isKar ?: false
}
