/*
 * Holds one manager request; only requestId is non-null, and bizVerified defaults to false.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceManagerRequest(
    val requestId: Long,
    val requesterEmail: String?,
    val requestedAt: String?,
    val channelName: String?,
    val channelProfileImageUrl: String?,
    val bizVerified: Boolean = false,
) : BaseModel
