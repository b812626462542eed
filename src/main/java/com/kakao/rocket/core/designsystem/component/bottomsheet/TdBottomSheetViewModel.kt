/*
 * Tracks the peek height, max height, container height and window insets as separate StateFlows
 * and combines them into three derived flows. Each derived flow adds the bottom inset to
 * non-negative heights and passes negative ones through unchanged. Before adding the inset, the
 * max height is raised to at least the peek height. All three derived flows emit null until
 * updateWindowInsets has been called, so collectors must handle null.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlin.math.max

class TdBottomSheetViewModel : ViewModel() {

    /**
     * Null until the first updateWindowInsets call, which gates all three derived flows.
     */
    private val _windowInsets = MutableStateFlow<Insets?>(null)

    /**
     * PEEK_HEIGHT_AUTO is negative, so it reaches peekHeightWithInsets unchanged.
     */
    private val _peekHeight = MutableStateFlow(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
    val peekHeight: StateFlow<Int> = _peekHeight
    val peekHeightWithInsets: Flow<Int?> = combine(peekHeight, _windowInsets) { peek, insets ->
        if (insets == null) {
            // insets 가 아직 없으면 null 을 내보낸다
            return@combine null
        }
        // Zero counts as non-negative here, unlike the positive-only rule in
        // TdBottomSheetItemUiState. With an inset of 48, a peek of 200 gives 248, and a peek of 0
        // gives 48.
        return@combine if (peek < 0) {
            peek
        } else {
            peek + insets.bottom
        }
    }

    private val _maxHeight = MutableStateFlow(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
    val maxHeight: StateFlow<Int> = _maxHeight
    /**
     * Also recomputes whenever peekHeight changes, because the peek height bounds the result from
     * below.
     */
    val maxHeightWithInsets: Flow<Int?> = combine(maxHeight, peekHeight, _windowInsets) { max, peek, insets ->
        if (insets == null) {
            // insets 가 아직 없으면 null 을 내보낸다
            return@combine null
        }
        return@combine if (max < 0) {
            max
        } else {
            // With max 300, peek 400 and inset 48, the result is 448.
            max(max, peek) + insets.bottom
        }
    }

    /**
     * Starts at -1, which is emitted unchanged once insets arrive.
     */
    private val _containerHeight = MutableStateFlow(-1)
    val containerHeightWithInsets: Flow<Int?> = combine(_containerHeight, _windowInsets) { height, insets ->
        if (insets == null) {
            // insets 가 아직 없으면 null 을 내보낸다
            return@combine null
        }
        return@combine if (height < 0) {
            height
        } else {
            height + insets.bottom
        }
    }

    fun updateContainerHeight(height: Int) {
        _containerHeight.value = height
    }

    fun updateMaxHeight(maxHeight: Int) {
        _maxHeight.value = maxHeight
    }

    fun updatePeekHeight(peekHeight: Int) {
        _peekHeight.value = peekHeight
    }

    /**
     * The first call switches every derived flow from null to a computed height.
     */
    fun updateWindowInsets(insets: Insets) {
        _windowInsets.value = insets
    }
}
