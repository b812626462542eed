/*
 * Loads one business-space wallet's detail and its expenses from a fixed three-month window, page
 * by page, into a single state flow, and handles the wallet-manager permission flow and detection
 * of wallets that were disconnected. refresh clears the state and paging, fetches the detail, and
 * only on success fetches the first expense page; later pages are appended through
 * getNextWalletExpensesWithLoading while hasNextWalletExpenses holds. The connected-wallet cache
 * in MenuTabManager is shared, and several methods overwrite it via storeWallets, which changes
 * what isKnownConnected sees on later refreshes. One-off outcomes go out on event flows, separate
 * from the state.
 */
package com.kakao.rocket.wallet.ui

import android.util.Pair
import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.manager.MenuTabManager
import com.kakao.rocket.ui.adapter.wallet.WalletItem
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.groupConnectedWallets
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletDetailUseCase
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletExpensesUseCase
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletManagerRequestUseCase
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletsUseCase
import com.kakao.rocket.wallet.domain.RequestBizSpaceWalletManagerUseCase
import com.kakao.rocket.wallet.model.WalletExpensesPagingInfo
import com.kakao.rocket.wallet.model.WalletState
import com.kakao.rocket.wallet.utils.isWalletManagerRequestPending
import com.kakao.rocket.wallet.utils.isWalletManagerRequired
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class WalletViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getBizSpaceWalletExpensesUseCase: GetBizSpaceWalletExpensesUseCase,
    private val getBizSpaceWalletDetailUseCase: GetBizSpaceWalletDetailUseCase,
    private val requestBizSpaceWalletManagerUseCase: RequestBizSpaceWalletManagerUseCase,
    private val getBizSpaceWalletManagerRequestUseCase: GetBizSpaceWalletManagerRequestUseCase,
    private val getBizSpaceWalletsUseCase: GetBizSpaceWalletsUseCase,
) : BaseViewModel() {

    /**
     * Replaced, never mutated: refresh resets it, and each successful page stores the number just
     * fetched and whether more remain.
     */
    private var walletExpensesPagingInfo = WalletExpensesPagingInfo()

    private val _walletState = MutableStateFlow(WalletState())
    val walletState = _walletState.asStateFlow()

    /**
     * Emits the id of the first connected wallet resolved by
     * [resolveWalletAfterCreate].
     */
    private val _walletResolved = eventFlow<Long>()
    val walletResolved: SharedFlow<Long> = _walletResolved

    /**
     * Emits when a wallet detail fetch returns 404 for a wallet that was
     * previously known as connected and is no longer in the connected
     * wallet list. Wallets never treated as connected are reported as
     * errors instead.
     */
    private val _walletDisconnected = eventFlow<Unit>()
    val walletDisconnected: SharedFlow<Unit> = _walletDisconnected

    /**
     * Emits after [refreshConnectedWallets] when storing the fetched wallets
     * in [MenuTabManager] returns `true`.
     */
    private val _connectedWalletsRefreshed = eventFlow<Unit>()
    val connectedWalletsRefreshed: SharedFlow<Unit> = _connectedWalletsRefreshed

    /**
     * Computed once per ViewModel instance, on the first expense fetch, so every later page uses
     * the same window. The end date is taken before add mutates the calendar. Calendar.add clamps
     * the day, so May 31 gives a start of Feb 28, or Feb 29 in a leap year.
     */
    private val fromWithTo by lazy {
        val calendar = Calendar.getInstance()
        val to = DateUtil.getDateString(calendar.timeInMillis, "yyyy-MM-dd")
        calendar.add(Calendar.MONTH, -3)
        val from = DateUtil.getDateString(calendar.timeInMillis, "yyyy-MM-dd")

        Pair(from, to)
    }

    /**
     * Wallets successfully loaded under this ViewModel instance.
     * Recorded only on wallet-detail success. Only used as a
     * "previously known" signal.
     */
    private val shownWalletIds = mutableSetOf<String>()

    /**
     * Returns `true` when the connected wallet list cached in [MenuTabManager]
     * contains [walletId].
     */
    private fun isKnownConnected(walletId: String): Boolean =
        MenuTabManager.connectedWallets.any { it.id.toString() == walletId }

    /**
     * Re-fetches the wallet list and checks whether [walletId] is no longer
     * among the connected wallets.
     */
    private suspend fun isWalletDisconnected(spaceId: Long, walletId: String): Boolean {
        // Stays false when the wallet fetch fails, so refresh then reports the original 404 as an
        // error rather than a disconnect.
        var disconnected = false
        getBizSpaceWalletsUseCase(spaceId).onSuccess { wallets ->
            MenuTabManager.storeWallets(spaceId, wallets)
            disconnected = wallets.groupConnectedWallets().none { it.id.toString() == walletId }
        }
        return disconnected
    }

    /**
     * Reflects only the last successful page; a failed fetch leaves it unchanged.
     */
    fun hasNextWalletExpenses(): Boolean {
        return walletExpensesPagingInfo.hasNext
    }

    fun getNextWalletExpensesWithLoading(spaceId: Long, walletId: String) = launchWithLoading {
        getNextWalletExpenses(spaceId, walletId)
    }

    private suspend fun getNextWalletExpenses(spaceId: Long, walletId: String): Result<*> {
        // A failure does not advance the stored number, so a retry asks for the same page again.
        val nextPageNumber = walletExpensesPagingInfo.pageNumber + 1

        return getBizSpaceWalletExpensesUseCase(
            spaceId,
            walletId,
            fromWithTo.first,
            fromWithTo.second,
            nextPageNumber,
            REQ_LIMIT_COUNT,
            true,
        )
            .onSuccess {
                walletExpensesPagingInfo = WalletExpensesPagingInfo(nextPageNumber, it.hasNext())

                val cardManagementItems = WalletItem.convert(it.items)
                // Appends to the items already shown; orEmpty treats the null left by a reset as
                // empty. Success clears both manager flags because the expenses were readable.
                _walletState.update { state ->
                    state.copy(
                        cardManagementItems = state.cardManagementItems.orEmpty() + cardManagementItems,
                        isWalletManagerRequired = false,
                        isWalletManagerRequestPending = false,
                    )
                }
            }
            .onFailure {
                // Existing items are kept as they are; only the manager flags change, and no error
                // is emitted for this case.
                if (it.isWalletManagerRequired()) {
                    // Fetch the existing wallet manager request status before updating the state.
                    val walletManagerRequestPending = awaitWalletManagerRequestPending(spaceId, walletId)
                    _walletState.update {
                        it.copy(
                            isWalletManagerRequired = true,
                            isWalletManagerRequestPending = walletManagerRequestPending,
                        )
                    }
                } else {
                    // Clears only the required flag; the pending flag keeps its previous value.
                    _walletState.update { it.copy(isWalletManagerRequired = false) }
                    error.emit(it)
                }
            }
    }

    private suspend fun awaitWalletManagerRequestPending(spaceId: Long, walletId: String): Boolean {
        // A failed status lookup counts as not pending.
        var pending = false
        getBizSpaceWalletManagerRequestUseCase(spaceId, walletId).onSuccess {
            pending = it.pending
        }
        return pending
    }

    fun refresh(spaceId: Long, walletId: String) = launchWithLoading {
        // Only an id that is known to be connected can signal a disconnect:
        // either a previous detail success in this instance (`shownWalletIds`)
        // or its presence in the cached connected-wallet list. Checked before
        // the detail fetch, because that fetch is what adds to `shownWalletIds`.
        val wasKnownConnected = walletId in shownWalletIds || isKnownConnected(walletId)

        // Cleared before the detail fetch so the following expense page starts over and items from
        // another wallet are never appended to.
        _walletState.update { WalletState() }
        walletExpensesPagingInfo = WalletExpensesPagingInfo()

        val detailResult = getBizSpaceWalletDetailUseCase(spaceId, walletId)
            .onSuccess { walletDetail ->
                shownWalletIds.add(walletId)
                _walletState.update { it.copy(walletDetail = walletDetail) }
            }
            .onFailure {
                // The conditions short-circuit, so the extra wallet-list request runs only for a
                // 404 on a wallet that was known as connected. For example, a 404 for a wallet id
                // seen for the first time is emitted as an error.
                if (it.httpErrorCode == HTTP_NOT_FOUND && wasKnownConnected && isWalletDisconnected(spaceId, walletId)) {
                    _walletDisconnected.emit(Unit)
                } else {
                    error.emit(it)
                }
            }
        // Expenses are fetched only after the detail succeeds; otherwise the failed detail result
        // is returned.
        if (detailResult !is Result.Success) {
            return@launchWithLoading detailResult
        }
        // The expense result becomes the result of the whole refresh.
        getNextWalletExpenses(spaceId, walletId)
    }

    /**
     * Re-fetches the wallet list, stores it in [MenuTabManager] and emits on
     * [connectedWalletsRefreshed] when the store reports a change.
     */
    fun refreshConnectedWallets(spaceId: Long) = launch {
        // There is no failure branch, so a failed fetch emits nothing here.
        getBizSpaceWalletsUseCase(spaceId).onSuccess { wallets ->
            if (MenuTabManager.storeWallets(spaceId, wallets)) {
                _connectedWalletsRefreshed.emit(Unit)
            }
        }
    }

    fun requestWalletManager(spaceId: Long, walletId: String) = launchWithLoading {
        requestBizSpaceWalletManagerUseCase(spaceId, walletId)
            .onSuccess {
                toastMessageId.emit(R.string.wallet_manager_request_complete)
                _walletState.update { it.copy(isWalletManagerRequestPending = true) }
            }
            .onFailure {
                // A 409 shows the server's message. If the response says a request is already
                // pending, only the flag is set; otherwise the screen is fully reloaded with
                // refresh.
                if (it.httpErrorCode == HTTP_CONFLICT) {
                    toastMessage.emit(it.message())

                    if (it.isWalletManagerRequestPending()) {
                        _walletState.update { state ->
                            state.copy(isWalletManagerRequestPending = true)
                        }
                    } else {
                        // Starts a separate reload, which resets the state and paging and
                        // refetches the detail and first page.
                        refresh(spaceId, walletId)
                    }
                } else {
                    error.emit(it)
                }
            }
    }

    /**
     * Stores the fetched list in MenuTabManager and emits the first connected wallet in the order
     * groupConnectedWallets returns; if none are connected, nothing is emitted.
     */
    fun resolveWalletAfterCreate(spaceId: Long) = launchWithLoading {
        getBizSpaceWalletsUseCase(spaceId)
            .onSuccess { wallets ->
                MenuTabManager.storeWallets(spaceId, wallets)
                wallets.groupConnectedWallets().firstOrNull()?.let { wallet ->
                    _walletResolved.emit(wallet.id)
                }
            }
            .onFailure {
                error.emit(it)
            }
    }

    companion object {
        /**
         * Page size sent with every expense request.
         */
        private const val REQ_LIMIT_COUNT = 20
        private const val HTTP_CONFLICT = 409
        private const val HTTP_NOT_FOUND = 404
    }
}
