/*
 * A serializable Content made of four optional parts (thumbnail, background, title/description and
 * link), each stored under a two-letter key so the encoded form stays short.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.bubble.leverage.model.Content
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CarouselHead(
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
     * Passes every instance unconditionally, even when all four fields are null, so an empty head
     * counts as valid.
     */
    override fun isValid(): Boolean {
        return true
    }
}
