/*
 * Holds a serializable profile made of optional thumbnail, background, title/description and link
 * parts read from short keys; getters reach into these nested parts, and validity depends only on
 * the title.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusProfile(
    @SerialName("TH") var thumbnail: PlusThumbnail? = null,
    @SerialName("BG") var background: PlusThumbnail? = null,
    @SerialName("TD") var titleDesc: PlusTitleDesc? = null,
    @SerialName("L") var link: PlusLink? = null
) : PlusItemValidatable {

    /**
     * Each getter yields null when its nested part is missing.
     */
    val backgroundUrl: String?
        get() = background?.thumbnailUrl

    val description: String?
        get() = titleDesc?.description

    val thumbnailUrl: String?
        get() = thumbnail?.thumbnailUrl

    val title: String?
        get() = titleDesc?.title

    override val isValid: Boolean
        get() {
        // Thumbnail, background and link play no part in validity.
        return Strings.isNotBlankOrNull(title)
    }
}
