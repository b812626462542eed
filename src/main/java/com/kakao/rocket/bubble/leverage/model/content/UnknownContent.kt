/*
 * Serializable carousel child content that always reports itself as valid.
 */
package com.kakao.rocket.bubble.leverage.model.content

import kotlinx.serialization.Serializable

@Serializable
class UnknownContent : CarouselChildContent() {

    override fun isValid() = true

}
