/*
 * Publishes the loaded wallets and clears the failure flag, but only when
 * MenuTabManager.storeWallets accepts them.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.MenuTabManager
import com.kakao.rocket.v4.domain.model.BizSpaceWalletItem

internal suspend fun MainViewModel.applyBizSpaceWalletsSuccess(
    requestedSpaceId: Long,
    wallets: List<BizSpaceWalletItem>,
) {
    // A false result from storeWallets stops both emissions.
    if (!MenuTabManager.storeWallets(requestedSpaceId, wallets)) return
    _bizSpaceWallets.emit(wallets)
    _bizSpaceWalletsLoadFailed.emit(false)
}
