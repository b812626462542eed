/*
 * Holds one dashboard content item decoded from JSON and turns it into the SimpleContent model
 * through toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.SimpleContent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so absent keys decode to zero, false or null. Each JsonNames
 * property also accepts the other tooltip spelling as its key.
 */
@Serializable
data class SimpleContentDTO(
    val sort: Int = 0,
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null,
    val hasToolTip: Boolean = false,
    @JsonNames("tooltipTitle") val toolTipTitle: String? = null,
    @JsonNames("tooltipDescription") val toolTipDescription: String? = null,
    @JsonNames("toolTipContents") val tooltipContents: List<String>? = null,
    @JsonNames("toolTipLinkLabel") val tooltipLinkLabel: String? = null,
    @JsonNames("toolTipLinkUrl") val tooltipLinkUrl: String? = null,
    val descriptionTextColor: String? = null,
    val isWithdraw: Boolean = false
) : DashBoardContentDTO {

    /**
     * Arguments are positional, so they must follow SimpleContent's constructor order; here
     * iconUrl comes before description, unlike the property order above.
     */
    override fun toModel(): SimpleContent = SimpleContent(
        sort, type, title, iconUrl, description, androidUrl, iosUrl, hasToolTip, toolTipTitle,
        toolTipDescription, tooltipContents, tooltipLinkLabel, tooltipLinkUrl, descriptionTextColor, isWithdraw
    )
}
