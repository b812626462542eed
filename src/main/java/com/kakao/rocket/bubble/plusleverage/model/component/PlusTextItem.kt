/*
 * Serializable text item whose title and description are read through its nested titleDesc object,
 * with an optional link and a full-text flag.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusTextItem(
    @SerialName("TD") var titleDesc: PlusTitleDesc? = null,
    @SerialName("L") var link: PlusLink? = null,
    @SerialName("FT") var isFullText: Boolean = false,
) : PlusItemValidatable {
    /**
     * A missing titleDesc makes the item invalid.
     */
    override val isValid: Boolean
        get() = titleDesc?.isValid ?: false

    val title: String?
        get() = titleDesc?.title

    val description: String?
        get() = titleDesc?.description
}
