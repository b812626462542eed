package com.kakao.rocket.dashboard.compose

import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports every visible page, and the inflow type of a page only when it differs from the previous one.
 */
internal class DashBoardInflowPageCollector(
    private val previousPage: Ref.IntRef,
    private val pages: List<DashBoardInflowPageUiModel>,
    private val currentOnVisiblePageChangedDelegate: State<(Int) -> Unit>,
    private val currentOnPageSwipedDelegate: State<(type: String) -> Unit>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Delegates are read from State on every emit, so the latest lambdas are called.
        currentOnVisiblePageChangedDelegate.value.invoke(value)
        if (value != previousPage.element) {
            // An out-of-range index reports no inflow type but still becomes previousPage.
            pages.getOrNull(value)?.let {
                currentOnPageSwipedDelegate.value.invoke(it.inflowType)
            }
        }
        previousPage.element = value
    }
}
