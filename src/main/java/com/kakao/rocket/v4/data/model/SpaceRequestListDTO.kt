/*
 * Holds serializable space invitations, manager requests and business-right requests, and turns
 * them into BizSpaceRequests by converting each element.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceRequests
import kotlinx.serialization.Serializable

/**
 * Absent lists in the input default to empty, so toModel then yields empty lists.
 */
@Serializable
data class SpaceRequestListDTO(
    val invitations       :List<SpaceInvitationDTO>      = emptyList(),
    val managerRequests   :List<SpaceManagerRequestDTO>  = emptyList(),
    val bizRightRequests  :List<SpaceBizRightRequestDTO> = emptyList()
) : BaseDTO<BizSpaceRequests> {
    override fun toModel(): BizSpaceRequests {
        return BizSpaceRequests(
            invitations.map { it.toModel() },
            managerRequests.map { it.toModel() },
            bizRightRequests.map { it.toModel() }
        )
    }
}
