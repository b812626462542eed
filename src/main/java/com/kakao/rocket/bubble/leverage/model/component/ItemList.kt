/*
 * An item list is valid only when its titleDesc has both a title and a description that pass
 * Strings.isNotEmptyOrNull, and a null titleDesc fails.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ItemList(@SerialName("TD") var titleDesc: TitleDesc? = null) : ItemValidatable {
    override fun isValid(): Boolean =
        Strings.isNotEmptyOrNull(titleDesc?.title) && Strings.isNotEmptyOrNull(titleDesc?.description)
}
