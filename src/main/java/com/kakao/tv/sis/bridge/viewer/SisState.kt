/*
 * Models viewer loading, a loaded result with its query, or an error offering a retry callback.
 */
package com.kakao.tv.sis.bridge.viewer

import com.kakao.tv.sis.domain.model.SisDataResult

sealed class SisState {
    data object Loading : SisState()
    data class Loaded(val sisDataResult: SisDataResult, val sisQuery: SisQuery) : SisState()
    data class Error(val retry: () -> Unit) : SisState()
}
