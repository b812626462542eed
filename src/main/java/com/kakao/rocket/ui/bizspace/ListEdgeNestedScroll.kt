/*
 * Builds a nested-scroll connection that lets a lazy list keep drags toward its start until it
 * reaches the top, before the enclosing View hierarchy gets them. Only the pre-scroll step checks
 * the list. Post-scroll and both fling phases go unchanged to the interop connection.
 */
package com.kakao.rocket.ui.bizspace

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Velocity

@Composable
internal fun rememberListEdgeNestedScrollConnection(
    listState: LazyListState,
): NestedScrollConnection {
    val interopConnection = rememberNestedScrollInteropConnection()
    // The connection is rebuilt only when the list state or the interop connection changes.
    return remember(listState, interopConnection) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0f && listState.canScrollBackward) {
                    Offset.Zero
                } else {
                    interopConnection.onPreScroll(available, source)
                }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset =
                interopConnection.onPostScroll(consumed, available, source)

            override suspend fun onPreFling(available: Velocity): Velocity =
                interopConnection.onPreFling(available)

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
                interopConnection.onPostFling(consumed, available)
        }
    }
}
