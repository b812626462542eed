package com.kakao.rocket.core.edgetoedge

import androidx.activity.ComponentActivity

interface EdgeToEdgeInterop {
    /**
     * 레거시 Edge-to-Edge 상호 운용 설정 사용 여부.
     */
    val useEdgeToEdgeInterop: Boolean get() = true

    /** 액티비티 별 Edge-to-Edge 구성. */
    val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig get() = DefaultConfig

    /**
     * 액티비티의 `onCreate()`에서 호출하여 Edge-to-Edge를 적용하고 시스템 바 인셋을 처리한다.
     *
     * ```kotlin
     * override fun onCreate(savedInstanceState: Bundle?) {
     *     super.onCreate(savedInstanceState)
     *     applyEdgeToEdgeWithInsetsHandling()
     * }
     * ```
     */
    fun ComponentActivity.applyEdgeToEdgeWithInsetsHandling() {
        // Uses this activity's config; override edgeToEdgeInteropConfig to change colors or inset
        // behavior.
        applyEdgeToEdgeWithInsetsHandling(edgeToEdgeInteropConfig)
    }

    /**
     * 멀티 윈도우 해제 시점에 호출하여 Edge-to-Edge를 복구한다.
     */
    fun ComponentActivity.reapplyEdgeToEdgeAfterMultiWindowExit() {
        // Same setup, plus a posted reset of caption margins and a new insets pass.
        applyEdgeToEdgeWithInsetsHandling(edgeToEdgeInteropConfig, recoverFromMultiWindow = true)
    }
}
