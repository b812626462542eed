/*
 * Keeps the attachment picker's selected tab in a flow; selectTab swaps it and the screen collects
 * uiState.
 */
package com.kakao.rocket.aimessage.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.v4.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AttachSelectViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(AttachSelectUiState())
    val uiState: StateFlow<AttachSelectUiState> = _uiState.asStateFlow()

    /**
     * Selecting the tab already shown sets an equal value, which StateFlow does not emit again.
     */
    fun selectTab(tab: AttachSelectTab) {
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }
}
