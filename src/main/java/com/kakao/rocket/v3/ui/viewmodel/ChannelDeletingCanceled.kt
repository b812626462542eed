/*
 * Pairs a business space id with a profile id.
 */
package com.kakao.rocket.v3.ui.viewmodel

data class ChannelDeletingCanceled(
    val bizSpaceId: Long,
    val profileId: Long
)
