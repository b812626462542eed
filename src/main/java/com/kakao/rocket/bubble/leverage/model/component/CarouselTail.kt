/*
 * Same shape as CarouselHead: a serializable Content with an optional thumbnail, background,
 * title/description and link, each written under a two-letter serial key.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.bubble.leverage.model.Content
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CarouselTail(
        @SerialName("TH")
        var thumbnail: Thumbnail? = null,
        @SerialName("BG")
        var background: Thumbnail? = null,
        @SerialName("TD")
        var titleDesc: TitleDesc? = null,
        @SerialName("L")
        var link: Link? = null
): Content() {
    /**
     * No field is checked, so any combination of present or null parts, including none at all, is
     * accepted.
     */
    override fun isValid(): Boolean {
        return true
    }
}
