/*
 * Open or closed UI state; toggle returns the other object.
 */
package com.kakao.tv.sis.bridge.viewer.original

sealed class ExpandableUiState {
    data object Open : ExpandableUiState()
    data object Close : ExpandableUiState()

    fun toggle() = if (this is Open) Close else Open
}
