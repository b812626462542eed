/*
 * Carries one serialized dashboard content entry with a sort value and optional business and
 * operation info, and turns it into a BusinessInfoContent model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.BusinessInfoContent
import kotlinx.serialization.Serializable

@Serializable
data class BusinessInfoContentDTO(
    val sort: Int = 0,
    val businessInfo: DashBoardBusinessInfoDTO? = null,
    val operationInfo: DashBoardOperationInfoDTO? = null
): DashBoardContentDTO {
    /**
     * Absent nested parts stay null in the model, and present ones are converted by their own
     * toModel.
     */
    override fun toModel() = BusinessInfoContent(
        sort = sort,
        businessInfo = businessInfo?.toModel(),
        operationInfo = operationInfo?.toModel()
    )
}
