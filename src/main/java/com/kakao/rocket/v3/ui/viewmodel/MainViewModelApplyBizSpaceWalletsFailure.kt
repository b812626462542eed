/*
 * Marks the wallet load as failed, both in MenuTabManager and on the failure flow.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.MenuTabManager
import com.kakao.rocket.v4.Error

internal suspend fun MainViewModel.applyBizSpaceWalletsFailure(requestedSpaceId: Long, error: Error) {
    // A reply for a space that is no longer current is dropped.
    if (requestedSpaceId != BizSpaceManager.currentBizSpaceId) return
    MenuTabManager.walletLoadFailed = true
    _bizSpaceWalletsLoadFailed.emit(true)
}
