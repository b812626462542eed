/*
 * Serializable model holding an optional title/description block, an optional link and a full-text
 * flag, read from short JSON keys; validity depends only on the title/description block.
 */
package com.kakao.rocket.bubble.leverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TextItem(
        @SerialName("TD")
        var titleDesc: TitleDesc? = null,

        @SerialName("L")
        var link: Link? = null,

        // Full Text or not
        @SerialName("FT")
        var isFullText: Boolean = false
) : ItemValidatable {

    @SerialName("error_msg")
    var errorMsg: String? = null

    val description: String?
        get() = titleDesc?.description

    val title: String?
        get() = titleDesc?.title

    /**
     * A null titleDesc makes the comparison null == true, so the item is invalid.
     */
    override fun isValid(): Boolean {
        return titleDesc?.isValid() == true
    }

}
