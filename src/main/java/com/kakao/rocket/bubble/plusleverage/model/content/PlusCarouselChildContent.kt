/*
 * Base for carousel items: each defaults to a 1.0 aspect ratio, no fixed ratio and no fixed-amount
 * display unless a subclass overrides.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import com.kakao.rocket.bubble.plusleverage.model.PlusContent

import kotlinx.serialization.Serializable

@Serializable
abstract class PlusCarouselChildContent : PlusContent() {
    open val aspectRatio: Float
        get() = 1.0f

    open val isFixedRatio: Boolean
        get() = false

    open fun needShowFixedAmount(): Boolean {
        return false
    }
}
