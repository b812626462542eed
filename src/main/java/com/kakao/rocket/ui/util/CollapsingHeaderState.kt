package com.kakao.rocket.ui.util

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * 접히는 헤더를 관리하기 위한 상태 데이터 클래스
 *
 * @param offsetY 현재 헤더의 Y축 오프셋 (음수일 때 헤더가 위로 이동)
 * @param headerHeight 헤더의 전체 높이
 * @param nestedScrollConnection 중첩 스크롤 연결
 */
data class CollapsingHeaderState(
    val offsetY: MutableFloatState,
    val headerHeight: MutableFloatState,
    val nestedScrollConnection: NestedScrollConnection
) {

    /**
     * 헤더가 완전히 접혀있는지 확인
     */
    fun isCollapsed(): Boolean = offsetY.floatValue <= -headerHeight.floatValue

    /**
     * 헤더가 완전히 펼쳐져있는지 확인
     */
    fun isExpanded(): Boolean = offsetY.floatValue >= 0f

    /**
     * 헤더의 접힘 진행률 (0.0 = 펼쳐짐, 1.0 = 접힘)
     */
    fun getCollapseProgress(): Float {
        // Avoids dividing by zero before the header is measured, reporting fully expanded.
        if (headerHeight.floatValue == 0f) return 0f
        // Example: offsetY -50 with height 200 gives 0.25; offsets past either end clamp to 0 or
        // 1.
        return (-offsetY.floatValue / headerHeight.floatValue).coerceIn(0f, 1f)
    }
}
