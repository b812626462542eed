/*
 * List-item component with a mutable title/description under TD, valid only when both pass
 * Strings.isNotEmptyOrNull.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusItemList(@SerialName("TD") var titleDesc: PlusTitleDesc? = null) : PlusItemValidatable {
    override val isValid: Boolean
        get() {
            // A null titleDesc hands null to both checks instead of stopping before them.
            return Strings.isNotEmptyOrNull(titleDesc?.title) && Strings.isNotEmptyOrNull(titleDesc?.description)
        }
}
