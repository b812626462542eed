/*
 * Value holding one business space's ids, store and channel state, and profile image for the menu;
 * nullable fields may be unset.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.model.ChannelStatus

data class MenuAssetRenderState(
    val spaceId: Long,
    val channelId: Long?,
    val channelEncodedId: String?,
    val channelWalletId: Long?,
    val storeId: Long?,
    val hasCompletedStore: Boolean,
    val channelStatus: ChannelStatus?,
    val profileImageUrl: String?,
)
