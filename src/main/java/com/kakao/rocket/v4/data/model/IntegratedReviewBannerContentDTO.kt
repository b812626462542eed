/*
 * Holds one dashboard banner entry as a serializable DTO with defaults for absent fields, and
 * converts it to the domain model, turning the status text into an IntegratedReviewStatus
 * constant.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.model.IntegratedReviewBannerContent
import kotlinx.serialization.Serializable

@Serializable
data class IntegratedReviewBannerContentDTO(
    val sort: Int = 0,
    val status: String? = null,
    val title: String? = null,
    val bgColor: String? = null,
    val titleColor: String? = null,
    val borderColor: String? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null,
    val iconUrl: String? = null
) : DashBoardContentDTO {
    override fun toModel(): IntegratedReviewBannerContent {
        // Arguments are positional and follow the model's order, not the declaration order here,
        // so reordering either side silently swaps colors or URLs.
        return IntegratedReviewBannerContent(
            sort,
            // Unknown status values map to null
            status?.let {
                try {
                    // Uppercasing makes the match case-insensitive against the enum constant
                    // names.
                    IntegratedReviewStatus.valueOf(it.uppercase())
                } catch (exception: IllegalArgumentException) {
                    null
                }
            },
            title,
            titleColor,
            bgColor,
            borderColor,
            iconUrl,
            iosUrl,
            androidUrl
        )
    }
}
