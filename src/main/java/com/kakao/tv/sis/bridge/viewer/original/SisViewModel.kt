package com.kakao.tv.sis.bridge.viewer.original

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Writes the toggled state back; a StateFlow emits only when the new value differs.
 */
fun MutableStateFlow<ExpandableUiState>.toggle() {
    value = value.toggle()
}
