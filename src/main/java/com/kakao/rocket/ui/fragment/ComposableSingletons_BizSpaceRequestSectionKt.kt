/*
 * Caches one lazy-list item lambda, built once under a fixed key. It draws the request-section
 * divider when the changed bits don't allow a skip, and otherwise jumps to the end of its group.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$BizSpaceRequestSectionKt` {

    internal val `lambda$_1301556254`: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1301556254,
        false,
        { item: LazyItemScope, it: Composer, changed: Int ->
            if (it.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                // The item scope is never read, so only bit 0x10 and force bit 0x1 decide. For
                // example, 0x10 alone lets the composer skip, while 0x11 or 0x0 draws the divider.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1301556254, changed, -1,
                        "com.kakao.rocket.ui.fragment.ComposableSingletons" +
                                "\$BizSpaceRequestSectionKt.lambda\$-1301556254.<anonymous> (BizSpaceRequestSection.kt:97)"
                    )
                }
                RequestSectionDivider(it, 0x0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the divider emitted earlier instead of drawing it again.
                it.skipToGroupEnd()
            }
        }) as (LazyItemScope, Composer, Int) -> Unit
}
