/*
 * Deserializable list item pairing an optional thumbnail and link, whose validity depends on the
 * thumbnail alone.
 */
package com.kakao.rocket.bubble.leverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ThumbnailListItem(

    @SerialName(value = "TH")
    @get:JvmName(name = "getThumbnail") var thumbnail: Thumbnail? = null,

    @SerialName(value = "L")
    @get:JvmName(name = "getLink") var link: Link? = null

) : ItemValidatable {

    override fun isValid(): Boolean {
        // A null thumbnail makes the item invalid, and the link is never checked.
        return thumbnail?.isValid() ?: false
    }
}
