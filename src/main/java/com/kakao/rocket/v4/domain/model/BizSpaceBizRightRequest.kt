/*
 * Holds one request by id, with optional agency, time and channel details; verification defaults
 * to false.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceBizRightRequest(
    val bizRightId: Long,
    val agencyName: String?,
    val requestedAt: String?,
    val channelName: String?,
    val channelProfileImageUrl: String?,
    val bizVerified: Boolean = false,
) : BaseModel
