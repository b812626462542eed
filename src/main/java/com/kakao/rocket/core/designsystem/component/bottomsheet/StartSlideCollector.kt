/*
 * Turns each emitted peek height into one call to the fragment's startSlideAnimation.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import kotlinx.coroutines.flow.FlowCollector

internal class StartSlideCollector(
    private val fragment: TdBottomSheetDialogFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.startSlideAnimation(value)
    }
}
