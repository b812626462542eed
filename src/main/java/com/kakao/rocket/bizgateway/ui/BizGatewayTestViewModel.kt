/*
 * Fetches a banner message from the repository on request and publishes it to collectors of
 * uiState, a read-only view of the private event flow.
 */
package com.kakao.rocket.bizgateway.ui

import com.kakao.rocket.api.BannerMessage
import com.kakao.rocket.bizgateway.domain.BizGatewayTestRepository
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v4.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow

class BizGatewayTestViewModel @Inject constructor(
    private val bizRepository: BizGatewayTestRepository
) : BaseViewModel() {
    private val mutableUiState = eventFlow<BannerMessage>()
    val uiState: SharedFlow<BannerMessage>
        get() = mutableUiState

    fun testBannerMessageApi() = launch {
        val result = bizRepository.getBannersMessage()

        // Emission happens only inside the then block, so collectors see nothing unless it runs.
        result.then {
            mutableUiState.emit(it)
        }

    }
}
