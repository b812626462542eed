package com.kakao.rocket.core.edgetoedge

import android.graphics.Color
import androidx.activity.SystemBarStyle

/**
 * Edge-to-Edge 레거시 상호 운용 화면의 시스템 바에 적용할 구성.
 */
interface EdgeToEdgeInteropConfig {
    /** 상태 바의 scrim 색상. */
    val statusBarColor: Int get() = Color.argb(0xff, 0xff, 0xff, 0xff)

    /**
     * 상태 바를 밝은 모양(어두운 아이콘)으로 표시할지 여부.
     */
    val isAppearanceLightStatusBars: Boolean get() = true

    /** 시스템 상태 바 스타일. */
    val statusBarStyle: SystemBarStyle

    /** 내비게이션 바의 scrim 색상. */
    val navigationBarColor: Int get() = Color.rgb(0xf9, 0xf9, 0xfa)

    /** 시스템 내비게이션 바 스타일. */
    val navigationBarStyle: SystemBarStyle

    /**
     * 키보드가 보이지 않을 때 현재 포커스를 해제할지 결정한다.
     *
     * 기본값은 true(처리한다)다.
     */
    val shouldHandleKeyboardAndFocus: Boolean get() = true

    /**
     * 콘텐츠 뷰의 인셋 처리 후 인셋을 소비할지 결정한다.
     *
     * 기본값은 false(소비하지 않는다)다.
     */
    val shouldConsumeInsetsAfterHandling: Boolean get() = false

    /**
     * 창이 비활성화 된 경우 IME 인셋을 무시할지 결정한다.
     *
     * 기본값은 false(무시하지 않는다)다.
     */
    val shouldIgnoreImeWhenWindowUnfocused: Boolean get() = false
}
