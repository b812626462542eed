/*
 * Loads the detail of one wallet in one space and exposes it to the UI as a read-only state flow
 * that starts as null. The ids and the asset label come from saved navigation arguments. The init
 * block calls refresh once, and refresh can be called again to reload. Each load either replaces
 * the value or sends the failure to error.
 */
package com.kakao.rocket.wallet.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletDetailUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class WalletInfoViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getBizSpaceWalletDetailUseCase: GetBizSpaceWalletDetailUseCase
) : BaseViewModel() {
    private val _walletDetail: MutableStateFlow<BizSpaceWalletDetail?> = MutableStateFlow(null)
    val walletDetail = _walletDetail.asStateFlow()

    val assetLabel = savedStateHandle.get<String>("walletAssetLabel")
    /**
     * Missing ids fall back to 0, which refresh treats as invalid, so no request is made.
     */
    private val spaceId = savedStateHandle.get<Long>("spaceId") ?: 0L
    private val walletId = savedStateHandle.get<Long>("walletId") ?: 0L

    init {
        refresh()
    }

    fun refresh() = launchWithLoading {
        if (spaceId <= 0 || walletId <= 0) return@launchWithLoading Unit
        val result = getBizSpaceWalletDetailUseCase(spaceId, walletId.toString())

        result.onSuccess {
            _walletDetail.value = it
        }.onFailure {
            error.emit(it)
        }
    }
}
