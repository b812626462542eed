/*
 * Holds a header component decoded by kotlinx.serialization from short keys. Its getters reach
 * through the nested titleDesc, thumbnail and background objects and yield null when any of them
 * is absent.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Header(
    @Deprecated("No more used")
    @SerialName("TH") var thumbnail: Thumbnail? = null,

    @Deprecated("No more used")
    @SerialName("BG") var background: Thumbnail? = null,

    @SerialName("TD") var titleDesc: TitleDesc? = null,
    @SerialName("L") var link: Link? = null,
    @SerialName("ICO") var icon: String? = null,
    @SerialName("TOP") var top: Boolean? = null) {

    val title: String?
        get() = titleDesc?.title

    val description: String?
        get() = titleDesc?.description

    val thumbnailUrl: String?
        get() = thumbnail?.thumbnailUrl

    val backgroundUrl: String?
        get() = background?.thumbnailUrl

    /**
     * A missing TOP value reads as false, so callers get a plain Boolean.
     */
    val isTop: Boolean
        get() = top ?: false

    /**
     * Validity rests on the title alone; link, icon and the thumbnails are not checked.
     */
    val isValid: Boolean
        get() = Strings.isNotBlankOrNull(title)
}
