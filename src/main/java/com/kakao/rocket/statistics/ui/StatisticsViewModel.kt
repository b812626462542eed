/*
 * View model with no logic of its own; it keeps the injected SavedStateHandle but never reads it.
 */
package com.kakao.rocket.statistics.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StatisticsViewModel @Inject constructor(
    @Suppress("unused") private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
}
