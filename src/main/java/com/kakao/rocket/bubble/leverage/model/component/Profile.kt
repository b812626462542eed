/*
 * Serializable profile component with optional thumbnail, background, title/description and link
 * under short serial keys; the read-only getters reach into these nested parts and yield null when
 * a part is absent.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Profile(
    @SerialName("TH")
    var thumbnail: Thumbnail? = null,

    @SerialName("BG")
    var background: Thumbnail? = null,

    @SerialName("TD")
    var titleDesc: TitleDesc? = null,

    @SerialName("L")
    var link: Link? = null
) : ItemValidatable {

    val thumbnailUrl: String?
        get() = this.thumbnail?.thumbnailUrl

    val backgroundUrl: String?
        get() = this.background?.thumbnailUrl

    val title: String?
        get() = this.titleDesc?.title

    val description: String?
        get() = this.titleDesc?.description

    override fun isValid(): Boolean {
        // Validity rests on the title alone, so the thumbnail, background and link are not
        // checked.
        return Strings.isNotBlankOrNull(this.title)
    }
}
