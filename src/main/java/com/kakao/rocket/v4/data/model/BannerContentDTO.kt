/*
 * Decodes one dashboard banner entry with kotlinx.serialization and turns it into the
 * BannerContent model, copying each field across unchanged.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.BannerContent
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing JSON key decodes to 0 or null instead of failing.
 */
@Serializable
data class BannerContentDTO(
    val sort: Int = 0,
    val title: String? = null,
    val bgColor: String? = null,
    val titleColor: String? = null,
    val imageUrl: String? = null,
    val id: Long = 0,
    val iosUrl: String? = null,
    val androidUrl: String? = null,
) : DashBoardContentDTO {

    /**
     * Null fields and zero defaults pass through to BannerContent unchecked.
     */
    override fun toModel(): BannerContent {
        return BannerContent(
            sort = sort,
            title = title,
            bgColor = bgColor,
            titleColor = titleColor,
            imageUrl = imageUrl,
            id = id,
            iosUrl = iosUrl,
            androidUrl = androidUrl,
        )
    }
}
