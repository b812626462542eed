/*
 * Groups pending requests into three lists, each empty by default.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceRequests(
    val invitations: List<BizSpaceInvitation> = emptyList(),
    val managerRequests: List<BizSpaceManagerRequest> = emptyList(),
    val bizRightRequests: List<BizSpaceBizRightRequest> = emptyList(),
) : BaseModel {
    /**
     * True only when all three lists are empty, as by default.
     */
    val isEmpty: Boolean get() =
        invitations.isEmpty() && managerRequests.isEmpty() && bizRightRequests.isEmpty()
}
