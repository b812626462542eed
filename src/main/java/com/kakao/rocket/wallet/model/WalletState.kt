/*
 * Holds wallet detail, card-management items and manager flags as one immutable value.
 */
package com.kakao.rocket.wallet.model

import com.kakao.rocket.ui.adapter.wallet.WalletItem
import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail

/**
 * The nullable fields default to null, which stays distinct from false or an empty list, while the
 * pending flag starts as false.
 */
data class WalletState(
    val walletDetail: BizSpaceWalletDetail? = null,
    val cardManagementItems: List<WalletItem>? = null,
    val isWalletManagerRequired: Boolean? = null,
    val isWalletManagerRequestPending: Boolean = false
)
