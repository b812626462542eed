/*
 * Carousel child content with no fields that always reports itself valid.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import kotlinx.serialization.Serializable

@Serializable
internal class PlusUnknownContent : PlusCarouselChildContent() {
    override fun isValid(): Boolean {
        return true
    }
}
