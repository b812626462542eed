/*
 * Maps a BizSpace field by field into MenuAssetRenderState, taking id as spaceId and calling
 * hasCompletedStore(); JvmName fixes the class name Java callers see.
 */
@file:JvmName("MenuAssetRenderStateKt")

package com.kakao.rocket.ui.fragment

import com.kakao.rocket.v4.domain.model.BizSpace

internal fun BizSpace.toMenuAssetRenderState(): MenuAssetRenderState =
    MenuAssetRenderState(
        spaceId = id,
        channelId = channelId,
        channelEncodedId = channelEncodedId,
        channelWalletId = channelWalletId,
        storeId = storeId,
        hasCompletedStore = hasCompletedStore(),
        channelStatus = channelStatus,
        profileImageUrl = profileImageUrl,
    )
