/*
 * Caches a single composable lambda that renders the business-space list bottom sheet with three
 * hard-coded sheet items and no list label. It is built once under a fixed key through
 * composableLambdaInstance. It runs its body only when the changed bits don't allow a skip, wraps
 * the body in trace events only while tracing is active, and otherwise skips to the end of its
 * group.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$BizSpaceListBottomSheetContentKt` {
    // Preview with sample data
    internal val `lambda$_475433864`: (Composer, Int) -> Unit = composableLambdaInstance(
        -475433864,
        false
    ) { it: Composer, changed: Int ->
        if (it.shouldExecute((changed and 3) != 2, changed and 1)) {
            // This point is reached when the low two bits of changed differ from 2, or when bit 1
            // forces it. So 2 may be skipped, while 0 or 3 runs the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -475433864,
                    changed,
                    -1,
                    "com.kakao.rocket.ui.fragment.ComposableSingletons" +
                        "\$BizSpaceListBottomSheetContentKt.lambda\$-475433864.<anonymous> " +
                        "(BizSpaceListBottomSheetContent.kt:285)"
                )
            }
            // The sample items use ids 1 to 3, and only the first is flagged true. The second and
            // third carry an extra numeric argument, 3 and 1200 respectively.
            BizSpaceListBottomSheetContent(
                listLabel = null,
                items = listOf(
                    BizSpaceSheetItemUiModel(
                        1L,
                        "테스트케이크 판교",
                        null,
                        true
                    ),
                    BizSpaceSheetItemUiModel(
                        2L,
                        "테스트케이크 서울",
                        null,
                        false,
                        3
                    ),
                    BizSpaceSheetItemUiModel(
                        3L,
                        "테스트카페",
                        null,
                        false,
                        1200
                    )
                ),
                composer = it,
                changed = 0,
                changed1 = 253
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
