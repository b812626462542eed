/*
 * Holds one decoded dashboard day entry and converts it to the domain model, handing each nested
 * sub-item to its own toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardOperationInfo
import com.kakao.rocket.model.DashBoardOperationSubContent
import kotlinx.serialization.Serializable

@Serializable
data class DashBoardOperationInfoDTO(
    val day: String = "",
    val dayOfWeek: String? = null,
    val dayOfWeekColor: String? = null,
    val subContents: List<DashBoardOperationSubContentDTO>? = null
) : BaseDTO<DashBoardOperationInfo> {
    override fun toModel(): DashBoardOperationInfo {
        // A null subContents stays null here; it is not turned into an empty list.
        val list: List<DashBoardOperationSubContent>? = subContents?.map { it.toModel() }
        return DashBoardOperationInfo(day, dayOfWeek, dayOfWeekColor, list)
    }
}
