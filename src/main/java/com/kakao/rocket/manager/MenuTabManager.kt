/*
 * Holds process-wide wallet menu state in one object: the stored wallet list, the expanded and
 * load-failed flags, and a one-shot focus request. Each store or clear of the list republishes the
 * grouped connected wallets to a StateFlow. storeWallets accepts a list only for the current biz
 * space id. requestWalletFocus sets a flag that consumeWalletFocus reads and clears once.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.v4.domain.model.BizSpaceConnectedWallet
import com.kakao.rocket.v4.domain.model.BizSpaceWalletItem
import com.kakao.rocket.v4.domain.model.groupConnectedWallets
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object MenuTabManager {

    var isWalletExpanded = false
        @Synchronized get
        @Synchronized set

    /**
     * Set by requestWalletFocus and cleared by consumeWalletFocus or by clearing the wallet list.
     */
    private var pendingWalletFocus = false

    var bizSpaceWallets: List<BizSpaceWalletItem>? = null
        @Synchronized get
        @Synchronized set(value) {
            field = value
            // A null list resets the failure, expansion and pending-focus flags, so the next load
            // starts collapsed and without a queued focus.
            if (value == null) {
                walletLoadFailed = false
                isWalletExpanded = false
                pendingWalletFocus = false
            }
            // Emits the freshly computed connectedWallets, so the channel-block filter is applied
            // as of this moment.
            _connectedWalletsFlow.value = connectedWallets
        }

    private val _connectedWalletsFlow = MutableStateFlow<List<BizSpaceConnectedWallet>>(emptyList())

    /**
     * connectedWallets, emitted again each time the wallet list is stored or cleared.
     */
    val connectedWalletsFlow: StateFlow<List<BizSpaceConnectedWallet>> = _connectedWalletsFlow.asStateFlow()

    var walletLoadFailed = false
        @Synchronized get
        @Synchronized set

    fun storeWallets(spaceId: Long, items: List<BizSpaceWalletItem>): Boolean = synchronized(this) {
        if (spaceId != BizSpaceManager.currentBizSpaceId) {
            false
        } else {
            bizSpaceWallets = items
            walletLoadFailed = false
            true
        }
    }

    val connectedWallets: List<BizSpaceConnectedWallet>
        get() {
            // Recomputed on every read; a null list is grouped as empty, giving an empty result.
            val grouped = (bizSpaceWallets ?: emptyList()).groupConnectedWallets()
            // When the channel is blocked, wallets holding a channel asset are hidden.
            return if (BizSpaceManager.isChannelBlocked()) {
                grouped.filter { !it.hasChannelAsset() }
            } else {
                grouped
            }
        }

    @Synchronized
    fun requestWalletFocus() {
        isWalletExpanded = true
        pendingWalletFocus = true
    }

    @Synchronized
    fun consumeWalletFocus(): Boolean {
        val result = pendingWalletFocus
        pendingWalletFocus = false
        return result
    }
}
