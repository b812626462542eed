/*
 * Decodes a medium tagged "linkUrl" holding only an optional url and maps it to a LinkUrl model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.LinkUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("linkUrl")
data class LinkUrlMediumDTO(val url: String? = null) : MediumDTO() {

    override fun toModel(): LinkUrl {
        return LinkUrl(url)
    }
}
