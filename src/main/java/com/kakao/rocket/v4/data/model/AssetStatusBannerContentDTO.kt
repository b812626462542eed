/*
 * Holds the JSON form of a dashboard status banner and turns it into the AssetStatusBannerContent
 * domain model. Every field has a default, so a missing key takes that default instead of failing
 * decoding. The status string is read as two possible enum types in toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.model.AssetStatusBannerContent
import com.kakao.rocket.model.ChannelStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class AssetStatusBannerContentDTO(
    val sort: Int = 0,
    val status: String? = null,
    val title: String? = null,
    val bgColor: String? = null,
    val titleColor: String? = null,
    val borderColor: String? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null,
    val iconUrl: String? = null,
    val buttonTitle: String? = null,
    val buttonUrl: String? = null,
    val buttonBackgroundColor: String? = null,
    val hasToolTip: Boolean = false,
    @JsonNames("tooltipTitle") val toolTipTitle: String? = null,
    @JsonNames("tooltipDescription") val toolTipDescription: String? = null,
    @JsonNames("toolTipContents") val tooltipContents: List<String>? = null,
    @JsonNames("toolTipLinkLabel") val tooltipLinkLabel: String? = null,
    @JsonNames("toolTipLinkUrl") val tooltipLinkUrl: String? = null
) : DashBoardContentDTO {

    /**
     * A status matching neither enum yields null for that slot, since UNKNOWN is filtered out. The
     * IntegratedReviewStatus match is a case-insensitive name comparison. The raw status is also
     * passed on. Arguments are positional, so their order must follow the model's constructor, not
     * this class's field order.
     */
    override fun toModel(): AssetStatusBannerContent = AssetStatusBannerContent(
        sort,
        ChannelStatus.from(status).takeIf { it != ChannelStatus.UNKNOWN },
        IntegratedReviewStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) && it != IntegratedReviewStatus.UNKNOWN },
        status,
        title,
        titleColor,
        bgColor,
        borderColor,
        iconUrl,
        iosUrl,
        androidUrl,
        buttonTitle,
        buttonUrl,
        buttonBackgroundColor,
        hasToolTip,
        toolTipTitle,
        toolTipDescription,
        tooltipContents,
        tooltipLinkLabel,
        tooltipLinkUrl
    )

}
