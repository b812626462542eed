/*
 * Drives a sheet that shows the response-stat guide. open raises the showSheet flag and starts a
 * load, while close only lowers the flag. fetch reads the guide through the repository and
 * publishes its title and contents as TrustInfoState inside launchWithStateLoading.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.ui.model.TrustInfoState
import com.kakao.rocket.v4.UiStateViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatTrustInfoViewModel @Inject constructor(
    private val repository: ChatTrustInfoRepository,
) : UiStateViewModel<TrustInfoState>(TrustInfoState()) {
    private val _showSheet = MutableStateFlow(false)
    val showSheet: StateFlow<Boolean> = _showSheet.asStateFlow()

    fun open() {
        _showSheet.value = true
        // The guide is fetched again on every open, so reopening the sheet reloads it.
        fetch()
    }

    fun close() {
        _showSheet.value = false
    }

    /**
     * The returned Job lets callers cancel or wait for this load.
     */
    fun fetch(): Job = launchWithStateLoading {
        val responseStateGuide = repository.getResponseStatGuide()
        setSuccess(
            TrustInfoState(
                title = responseStateGuide.title,
                items = responseStateGuide.contents
            )
        )
    }
}
