/*
 * Describes one invitation as an immutable value; only invitationId must be given, and bizVerified
 * defaults to false.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceInvitation(
    val invitationId: Long,
    val role: String?,
    val invitedAt: String?,
    val inviterName: String?,
    val channelName: String?,
    val channelProfileImageUrl: String?,
    val bizVerified: Boolean = false,
) : BaseModel
