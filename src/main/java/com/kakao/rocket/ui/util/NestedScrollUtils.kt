package com.kakao.rocket.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * 접히는 헤더 상태를 만든다. 위로 스크롤하면 콘텐츠보다 먼저 헤더가 접히고, 아래로 스크롤하면
 * 콘텐츠가 맨 위에 닿은 뒤 남은 만큼 헤더가 펼쳐진다.
 */
@Composable
fun rememberCollapsingHeaderState(): CollapsingHeaderState {
    return remember {
        val offsetY = mutableFloatStateOf(0f)
        val headerHeight = mutableFloatStateOf(0f)
        val connection = object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only an upward scroll (negative delta) is taken before the content scrolls.
                if (available.y >= 0f) return Offset.Zero
                val newOffset = (offsetY.floatValue + available.y).coerceIn(-headerHeight.floatValue, 0f)
                val consumed = newOffset - offsetY.floatValue
                offsetY.floatValue = newOffset
                return Offset(0f, consumed)
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // What the content could not use of a downward scroll opens the header.
                if (available.y <= 0f) return Offset.Zero
                val newOffset = (offsetY.floatValue + available.y).coerceIn(-headerHeight.floatValue, 0f)
                val used = newOffset - offsetY.floatValue
                offsetY.floatValue = newOffset
                return Offset(0f, used)
            }
        }
        CollapsingHeaderState(offsetY, headerHeight, connection)
    }
}

/**
 * 헤더의 높이를 상태에 기록한다.
 */
fun Modifier.collapsingHeader(state: CollapsingHeaderState): Modifier =
    this.onSizeChanged { state.headerHeight.floatValue = it.height.toFloat() }

/**
 * 콘텐츠의 스크롤을 헤더 상태와 연결한다.
 */
fun Modifier.collapsingContent(state: CollapsingHeaderState): Modifier =
    this.nestedScroll(state.nestedScrollConnection)

/**
 * Y축 오프셋을 픽셀 단위 IntOffset 으로 바꾼다.
 */
fun Float.toIntOffset(): IntOffset = IntOffset(0, this.roundToInt())
