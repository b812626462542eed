/*
 * Serializable article list item stored under the short JSON keys TH, L and TD.
 */
package com.kakao.rocket.bubble.leverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ArticleListItem (@SerialName("TH") var thumbnail: Thumbnail? = null,
                       @SerialName("L") var link: Link? = null,
                       @SerialName("TD") var titleDesc: TitleDesc? = null) : ItemValidatable {

    /**
     * Valid only when titleDesc exists and is valid; thumbnail and link are ignored.
     */
    override fun isValid(): Boolean {
        return titleDesc?.isValid() ?: false
    }
}
