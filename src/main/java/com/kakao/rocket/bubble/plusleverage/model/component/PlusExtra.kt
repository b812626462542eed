/*
 * Serializable flag read from key KAR, false when the key is absent.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusExtra (
    @SerialName("KAR") var isKar: Boolean = false
)
