/*
 * Serializable end timestamp under key END, valid only once set above zero.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusDate(
        @SerialName("END") val end: Long = 0L
) : PlusItemValidatable {

    override val isValid: Boolean
        get() = end > 0L
}
