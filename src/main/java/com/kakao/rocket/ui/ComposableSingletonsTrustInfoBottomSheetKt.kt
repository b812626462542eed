/*
 * Holds four reusable composable lambdas for the trust-info bottom sheet. Each is built once
 * through composableLambdaInstance with a fixed integer key and kept as a singleton field. Three
 * take only the composer and change flags, and render either the loading placeholder or an item
 * list of three fixed Korean sentences. The fourth takes a TrustInfoState and renders that state's
 * items. Every lambda brackets its work with trace start and end events while a trace is
 * recording.
 */
package com.kakao.rocket.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.kakao.rocket.ui.model.TrustInfoState


object `ComposableSingletons$TrustInfoBottomSheetKt` {
    /**
     * Renders the loading placeholder. The first argument is the same key later passed to
     * traceEventStart, and the second argument, false, marks the lambda as not tracked.
     */
    internal val `lambda$_2104980546`: (Composer, Int) -> Unit = composableLambdaInstance(
        -2104980546,
        false,
        { composer: Composer, i: Int ->
            if (!composer.shouldExecute((i and 3) != 2, i and 1)) {
                // Skipping keeps the group's previous output, so nothing inside is emitted again.
                composer.skipToGroupEnd()
            } else {
                // A start event is emitted only while tracing is active, and the matching end
                // below uses the same check, so events stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2104980546,
                        i,
                        -1,
                        "com.kakao.rocket.ui.ComposableSingletons\$TrustInfoBottomSheetKt.lambda\$-2104980546.<anonymous> (TrustInfoBottomSheet.kt:59)"
                    )
                }
                // Draws the loading placeholder; nothing from any state is passed in.
                TrustInfoLoading(null, composer, 0, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
    /**
     * Unlike the other three lambdas, this one receives the sheet state and has no skip check, so
     * its body runs on every invocation.
     */
    internal val `lambda$95431582`: (TrustInfoState, Composer, Int) -> Unit = composableLambdaInstance(
        95431582,
        false,
        { sheetState: TrustInfoState, owner: Composer, i: Int ->
            if (isTraceInProgress()) {
                traceEventStart(
                    95431582,
                    i,
                    -1,
                    "com.kakao.rocket.ui.ComposableSingletons\$TrustInfoBottomSheetKt.lambda\$95431582.<anonymous> (TrustInfoBottomSheet.kt:68)"
                )
            }
            // Only the state's items are read here; nothing else from TrustInfoState reaches the
            // list.
            TrustInfoItems(sheetState.items, null, owner, 0, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    )
    internal val `lambda$349498932`: (Composer, Int) -> Unit = composableLambdaInstance(
        349498932,
        false,
        { composer: Composer, i: Int ->
            if (!composer.shouldExecute((i and 3) != 2, i and 1)) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        349498932,
                        i,
                        -1,
                        "com.kakao.rocket.ui.ComposableSingletons\$TrustInfoBottomSheetKt.lambda\$349498932.<anonymous> (TrustInfoBottomSheet.kt:171)"
                    )
                }
                // Three fixed sentences stand in for state items, so this lambda shows the same
                // list every time it runs.
                TrustInfoItems(
                    listOf(
                        "최근 30일 평균 응답시간은 '빠른응답'이에요.",
                        "응답률은 90% 이상이에요.",
                        "운영시간 내 문의에 신속하게 답변하고 있어요."
                    ),
                    null,
                    composer,
                    6,
                    2
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
    /**
     * Behaves the same as the first lambda but has its own key, so the two form separate
     * composition groups.
     */
    internal val `lambda$_360527696`: (Composer, Int) -> Unit = composableLambdaInstance(
        -360527696,
        false,
        { composer: Composer, i: Int ->
            if (!composer.shouldExecute((i and 3) != 2, i and 1)) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -360527696,
                        i,
                        -1,
                        "com.kakao.rocket.ui.ComposableSingletons\$TrustInfoBottomSheetKt.lambda\$-360527696.<anonymous> (TrustInfoBottomSheet.kt:185)"
                    )
                }
                TrustInfoLoading(null, composer, 0, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
}
