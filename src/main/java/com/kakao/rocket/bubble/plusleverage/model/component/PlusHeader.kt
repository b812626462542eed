/*
 * Serializable header whose parts, keyed by short names such as TD and L, default to null; the
 * getters read through them and yield null when a part is missing.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusHeader(
        @Deprecated("No more used") @SerialName("TH") var thumbnail: PlusThumbnail? = null,
        @Deprecated("No more used") @SerialName("BG") var background: PlusThumbnail? = null,
        @SerialName("TD") var titleDesc: PlusTitleDesc? = null,
        @SerialName("L") var link: PlusLink? = null,
        @SerialName("ICO") var icon: String? = null,
        @SerialName("TOP") var top: Boolean? = null
) {
    val backgroundUrl: String?
        get() = background?.thumbnailUrl

    val description: String?
        get() = titleDesc?.description

    val thumbnailUrl: String?
        get() = thumbnail?.thumbnailUrl

    val title: String?
        get() = titleDesc?.title

    /**
     * A missing TOP value counts as false.
     */
    fun isTop(): Boolean = top ?: false

    /**
     * Validity depends only on the title inside titleDesc, not on link or icon.
     */
    fun isValid(): Boolean {
        return Strings.isNotBlankOrNull(title)
    }
}
