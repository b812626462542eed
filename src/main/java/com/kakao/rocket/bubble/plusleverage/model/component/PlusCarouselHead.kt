/*
 * Serializable carousel header content with optional thumbnail, background, title-description and
 * link, all fields defaulting to null.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusCarouselHead(
        @SerialName("TH") var thumbnail: PlusThumbnail? = null,     // Thumbnail
        @SerialName("BG") var background: PlusThumbnail? = null,    // Thumbnail
        @SerialName("TD") var titleDesc: PlusTitleDesc? = null,     // TitleDesc
        @SerialName("L") var link: PlusLink? = null    // Link
) : PlusContent()
{
    /**
     * Always valid, even when every field is null, so no header is rejected by this check.
     */
    override fun isValid(): Boolean = true
}
