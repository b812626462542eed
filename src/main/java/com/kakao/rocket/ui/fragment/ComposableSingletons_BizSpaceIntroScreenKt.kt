/*
 * Holds three cached composable lambdas for the business-space intro screen. Two are lazy-list
 * item bodies that show a loading indicator, and one renders the whole screen with hard-coded
 * sample items and request lists. Each lambda is built once through composableLambdaInstance under
 * a fixed key, so every composition reuses the same instance. All three follow the same pattern.
 * They decide from the changed bitmask whether to run or skip, wrap the body in trace events only
 * while tracing is on, and otherwise jump to the end of their group.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * The object is initialised once, so each lambda field is created a single time and shared by
 * every caller.
 */
object `ComposableSingletons$BizSpaceIntroScreenKt` {

    /**
     * This item body fills the parent's height with a loading indicator. It reads its item scope,
     * so it checks that parameter for changes before deciding whether it may skip.
     */
    internal val `lambda$_579358927`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -579358927,
        false,
        { item: LazyItemScope, it: Composer, changed: Int ->
            var changed = changed
            // When both item bits under 0x6 are clear, the item's state is unknown, so the
            // composer is asked: 0x4 marks it changed and 0x2 marks it unchanged. For example,
            // changed = 0x10 with an unchanged item becomes 0x12.
            if (changed and 0x6 == 0) {
                changed = (changed
                        or (if (it.changed(item)) 0x4 else 0x2))
            }

            // The body runs unless the bits under mask 0x13 equal 0x12, which needs both the
            // unchanged-item bit 0x2 and bit 0x10. So 0x12 may be skipped, while 0x14 or 0x2 still
            // run. Bit 0x1 is passed on as the force flag, which can override a skip.
            if (it.shouldExecute(changed and 0x13 != 0x12, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -579358927, changed, -1,
                        "com.kakao.rocket.ui.fragment.ComposableSingletons" +
                                "\$BizSpaceIntroScreenKt.lambda\$-579358927.<anonymous> (BizSpaceIntroScreen.kt:230)"
                    )
                }
                // fillParentMaxHeight is only reachable inside LazyItemScope, hence with(item),
                // which sizes the indicator to the list's viewport height.
                LoadingIndicator(
                    modifier = with(item) { Modifier.fillParentMaxHeight() },
                    it,
                    0,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                it.skipToGroupEnd()
            }
        }) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * This item body never reads its scope, so there is no item check. Only bit 0x10 and force bit
     * 0x1 decide: 0x10 alone may skip, while 0x11 or 0x0 runs the body.
     */
    internal val `lambda$797553915`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        797553915,
        false,
        { item: LazyItemScope, it: Composer, changed: Int ->
            if (it.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        797553915, changed, -1,
                        "com.kakao.rocket.ui.fragment.ComposableSingletons\$BizSpaceIntroScreenKt" +
                                ".lambda\$797553915.<anonymous> (BizSpaceIntroScreen.kt:407)"
                    )
                }
                PageLoadingIndicator(null, it, 0, 0x1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                it.skipToGroupEnd()
            }
        }) as (LazyItemScope, Composer, Int) -> Unit

    // Preview with sample data
    internal val `lambda$1844005694`: (Composer, Int) -> Unit = composableLambdaInstance(
        1844005694,
        false,
        { it: Composer, changed: Int ->
            if (it.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
                // This point is reached when the low two bits of changed are not 0x2, or when bit
                // 0x1 forces it. For example, 0x2 lets the composer skip this preview, while 0x0
                // or 0x3 runs it.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1844005694, changed, -1,
                        "com.kakao.rocket.ui.fragment.ComposableSingletons\$BizSpaceIntroScreenKt" +
                                ".lambda\$1844005694.<anonymous> (BizSpaceIntroScreen.kt:837)"
                    )
                }
                // Each of the three sample lists holds one request, with ids 1, 2 and 3. They are
                // passed below as the approved, pending and rejected request lists.
                val regionApprovedRegions = listOf(
                    BizSpaceRequestUiModel(
                        1L, "테스트 대표자 채널",
                        null, false, "테스트님이 초대함"
                    )
                )
                val regionPendingRequests = listOf(
                    BizSpaceRequestUiModel(
                        2L, "테스트비즈채널",
                        null, false, "user@test.example"
                    )
                )
                // The rejected sample has a much longer text than the other samples and one extra
                // trailing argument.
                val regionRejectedRequests = listOf(
                    BizSpaceRequestUiModel(
                        3L, "샘플 해운대점",
                        null, false, "일이삼사오육칠팔구십일이삼사오육칠팔구십일이삼사오육칠팔구십일이삼사오육칠팔구십",
                        "님이 영업권 설정 요청"
                    )
                )
                // The intro is null and the items list has three entries. The first has two assets
                // (the first of them flagged true), the second has one asset, and the third is
                // built without an asset list.
                BizSpaceIntroScreen(
                    intro = null,
                    items = listOf(
                        BizSpaceItemUiModel(
                            1L, "테스트케이크 판교", null,
                            listOf(
                                BizSpaceAssetUiModel(
                                    "채널", "테스트케이크 판교",
                                    true
                                ),
                                BizSpaceAssetUiModel(
                                    "매장", "테스트케이크 판교점"
                                )
                            )
                        ),
                        BizSpaceItemUiModel(
                            2L, "테스트케이크 서울", null,
                            listOf(
                                BizSpaceAssetUiModel(
                                    "채널", "테스트케이크 서울"
                                )
                            )
                        ),
                        BizSpaceItemUiModel(3L, "테스트카페", null)
                    ),
                    regionApprovedRequests = regionApprovedRegions,
                    regionPendingRequests = regionPendingRequests,
                    regionRejectedRequests = regionRejectedRequests,
                    composer = it,
                    changed = 0x0,
                    changed1 = 0x0,
                    changed2 = 0x3FE1
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping leaves whatever this group emitted last time in place.
                it.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit
}
