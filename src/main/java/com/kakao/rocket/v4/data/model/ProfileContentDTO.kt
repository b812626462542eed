/*
 * Decodes a dashboard profile-content entry in which every field has a default, so sparse JSON
 * still parses.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ProfileContent
import kotlinx.serialization.Serializable

@Serializable
data class ProfileContentDTO(
    val sort: Int = 0,
    val title: String? = null,
    val imageUrl: String? = null,
    val iosUrl: String? = null,
    val androidUrl: String? = null,
) : DashBoardContentDTO {
    /**
     * Passes all five fields through unchanged, in declaration order.
     */
    override fun toModel(): ProfileContent =
        ProfileContent(sort, title, imageUrl, iosUrl, androidUrl)
}
