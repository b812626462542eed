package com.kakao.rocket.core.edgetoedge

import android.graphics.Color
import androidx.activity.SystemBarStyle

/** 에디터 화면용 구성. 어두운 상태 바 색을 사용한다. */
internal class EditorConfig(
    override val statusBarColor: Int = Color.argb(0xff, 0x12, 0x12, 0x12),
    override val statusBarStyle: SystemBarStyle =
        SystemBarStyle.auto(
            statusBarColor,
            statusBarColor,
        ),
    override val navigationBarStyle: SystemBarStyle = DefaultConfig.navigationBarStyle,
    override val isAppearanceLightStatusBars: Boolean = false,
) : EdgeToEdgeInteropConfig
