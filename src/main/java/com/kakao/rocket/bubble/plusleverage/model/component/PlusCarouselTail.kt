/*
 * Serializable carousel tail with an optional thumbnail, background, title-description and link
 * under short keys.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusCarouselTail(
    @SerialName("TH") var thumbnail: PlusThumbnail? = null,
    @SerialName("BG") var background: PlusThumbnail? = null,
    @SerialName("TD") var titleDesc: PlusTitleDesc? = null,
    @SerialName("L") var link: PlusLink? = null
) : PlusContent() {

    /**
     * Every field may be null, yet the tail always counts as valid.
     */
    override fun isValid(): Boolean = true
}
