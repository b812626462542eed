/*
 * Loads a wallet's free cash entries filtered by status and lets the user spend one, publishing
 * the results through state flows. The space and wallet ids come from the saved state and fall
 * back to 0 when absent. A load keeps only the first page of up to five items in
 * freeCashReadyList. Using an entry sets previousRefreshNeeded, emits a completion alert and
 * reloads the READY entries.
 */
package com.kakao.rocket.v3.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.model.cash.FreeCashStatus
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCash
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCashPage
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletFreeCashesUseCase
import com.kakao.rocket.wallet.domain.UseBizSpaceWalletFreeCashUseCase
import com.kakao.rocket.wallet.utils.isWalletManagerRequired
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FreeCashViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val getBizSpaceWalletFreeCashesUseCase: GetBizSpaceWalletFreeCashesUseCase,
        private val useBizSpaceWalletFreeCashUseCase: UseBizSpaceWalletFreeCashUseCase
) : BaseViewModel() {
    private val spaceId: Long = savedStateHandle["spaceId"] ?: 0L
    private val walletId: Long = savedStateHandle["walletId"] ?: 0L

    private val _previousRefreshNeeded = MutableStateFlow(false)
    val previousRefreshNeeded = _previousRefreshNeeded.asStateFlow()

    private val _freeCashReadyList = MutableStateFlow<List<BizSpaceWalletFreeCash>>(emptyList())
    val freeCashReadyList = _freeCashReadyList.asStateFlow()

    /**
     * The status is sent by its enum name, and from and to are left null, so no date range is
     * passed.
     */
    private suspend fun getFreeCash(status: FreeCashStatus): Result<BizSpaceWalletFreeCashPage> {
        val page = getBizSpaceWalletFreeCashesUseCase(
                spaceId = spaceId,
                walletId = walletId,
                status = status.name,
                from = null,
                to = null,
                page = FIRST_PAGE,
                size = READY_PAGE_SIZE
        )

        return page.then { _freeCashReadyList.value = it.items }
    }

    fun getWalletFreeCashByStatus(status: FreeCashStatus) = launchWithLoading {
        getFreeCash(status)
    }

    fun useFreeCash(freeCashId: Long) = launchWithLoading {
        useBizSpaceWalletFreeCashUseCase(
                spaceId = spaceId,
                walletId = walletId,
                freeCashId = freeCashId
        ).onSuccess {
            // This flag is never reset in this class, so after any successful use observers keep
            // seeing true.
            _previousRefreshNeeded.value = true
            alertMessageId.emit(R.string.free_cash_use_complete)
            // This always reloads READY, whatever status getWalletFreeCashByStatus last requested.
            getFreeCash(FreeCashStatus.READY)
        }.onFailure {
            // Failures that need a wallet manager show their own message text; every other failure
            // goes to the generic error flow.
            when {
                it.isWalletManagerRequired() -> alertMessage.emit(it.message())
                else -> error.emit(it)
            }
        }
    }

    companion object {
        private const val FIRST_PAGE = 1
        private const val READY_PAGE_SIZE = 5
    }
}
