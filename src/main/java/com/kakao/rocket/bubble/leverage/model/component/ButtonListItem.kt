/*
 * Pairs a button with a link; the item is valid only when its button is present and passes its own
 * check.
 */
package com.kakao.rocket.bubble.leverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ButtonListItem(@SerialName("BU") var button: Button? = null, @SerialName("L") var link: Link? = null) : ItemValidatable {
    override fun isValid(): Boolean {
        return button?.run { isValid() } ?: false
    }
}
