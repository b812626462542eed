/*
 * Serializable list entry pairing an optional button with an optional link, validated through its
 * button alone.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusButtonListItem(
        @SerialName("BU") val button: PlusButton? = null, // Button
        @SerialName("L") var link: PlusLink? = null // Link
): PlusItemValidatable
{
        override val isValid: Boolean
                get() {
                        // A null button yields false, and the link never affects validity.
                        return button?.let {
                                return it.isValid
                        } ?: false
                }
}
