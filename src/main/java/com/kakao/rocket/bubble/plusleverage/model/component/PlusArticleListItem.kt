/*
 * Serializable article list entry with optional thumbnail, link and title-description parts, valid
 * only when its title-description is present and valid.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusArticleListItem(
    @SerialName("TH") var thumbnail: PlusThumbnail? = null,
    @SerialName("L") var link: PlusLink? = null,
    @SerialName("TD") var titleDesc: PlusTitleDesc? = null
) : PlusItemValidatable {

    /**
     * A null titleDesc makes the item invalid.
     */
    override val isValid: Boolean
        get() = titleDesc?.isValid ?: false

}
