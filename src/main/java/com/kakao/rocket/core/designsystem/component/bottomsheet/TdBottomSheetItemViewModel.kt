/*
 * Keeps one TdBottomSheetItemUiState in a StateFlow that starts from the data class defaults. Each
 * updater replaces a single field through copy, so collectors of uiState receive a whole new state
 * whenever any one field changes.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TdBottomSheetItemViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(TdBottomSheetItemUiState())
    /**
     * Exposed as a read-only StateFlow. Because the state is a data class, setting a field to its
     * current value yields an equal state, and StateFlow does not re-emit it.
     */
    val uiState: StateFlow<TdBottomSheetItemUiState> = _uiState

    fun updateBottomContainerVisibility(isVisible: Boolean) {
        // update retries its copy if the value changed meanwhile, so concurrent calls to different
        // updaters keep each other's fields.
        _uiState.update { prevState ->
            prevState.copy(
                isBottomContainerVisible = isVisible
            )
        }
    }

    fun updateContentContainerHeight(height: Int) {
        _uiState.update { prevState ->
            prevState.copy(
                contentContainerHeight = height
            )
        }
    }

    fun updateEmptyContainerHeight(height: Int) {
        _uiState.update { prevState ->
            prevState.copy(
                emptyContainerHeight = height
            )
        }
    }

    fun updateProgressContainerHeight(height: Int) {
        _uiState.update { prevState ->
            prevState.copy(
                progressContainerHeight = height
            )
        }
    }

    fun updateWindowInsets(insets: Insets) {
        _uiState.update { prevState ->
            prevState.copy(
                windowInsets = insets
            )
        }
    }
}
