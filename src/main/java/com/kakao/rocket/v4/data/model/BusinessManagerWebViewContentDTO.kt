/*
 * Decodes a dashboard entry with defaults for absent fields and turns it into a
 * BusinessManagerWebViewContent.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.BusinessManagerWebViewContent
import kotlinx.serialization.Serializable

@Serializable
data class BusinessManagerWebViewContentDTO(
    val iconUrl: String? = null,
    val segment: String? = null,
    val toolType: String? = null,
    val message: String = ""
) : DashBoardContentDTO {
    /**
     * Fields pass by position, so their order must match the model constructor.
     */
    override fun toModel(): BusinessManagerWebViewContent {
        return BusinessManagerWebViewContent(
            iconUrl,
            segment,
            toolType,
            message
        )
    }
}
