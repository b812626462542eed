/*
 * Sealed serializable base, so each subtype converts itself to a Medium through toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Medium
import kotlinx.serialization.Serializable

@Serializable
sealed class MediumDTO {
    abstract fun toModel(): Medium
}
