package com.kakao.rocket.core.edgetoedge

import androidx.activity.SystemBarStyle

/** 기본 구성. 흰색 상태 바 색을 사용한다. */
object DefaultConfig : EdgeToEdgeInteropConfig {
    /**
     * Light and dark use the same scrim, so both bars keep their configured color in either theme.
     */
    override val statusBarStyle: SystemBarStyle = SystemBarStyle.auto(statusBarColor, statusBarColor)

    override val navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(navigationBarColor, navigationBarColor)
}
