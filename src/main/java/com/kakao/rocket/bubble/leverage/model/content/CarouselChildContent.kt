/*
 * Base for carousel items; by default no fixed ratio, no fixed amount, and a square aspect ratio.
 */
package com.kakao.rocket.bubble.leverage.model.content

import com.kakao.rocket.bubble.leverage.model.Content
import kotlinx.serialization.Serializable

@Serializable
abstract class CarouselChildContent : Content() {
    open fun isFixedRatio(): Boolean { return false }
    open fun needShowFixedAmount(): Boolean { return false }
    open val aspectRatio: Float get() { return 1f }
}
