/*
 * Decodes one trending-profile dashboard entry, where absent fields become null or a zero sort,
 * and converts it to TrendingProfileContent.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.TrendingProfileContent
import kotlinx.serialization.Serializable

@Serializable
data class TrendingProfileContentDTO(
    val sort: Int = 0,
    val category: String? = null,
    val profileImageUrl: String? = null,
    val profileId: String? = null,
    val channelName: String? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null
) : DashBoardContentDTO {
    /**
     * Arguments are passed by position, so their order must match the parameter order of the
     * TrendingProfileContent constructor.
     */
    override fun toModel(): TrendingProfileContent = TrendingProfileContent(
        sort,
        category,
        profileImageUrl,
        profileId,
        channelName,
        androidUrl,
        iosUrl
    )
}
