package com.kakao.rocket.core.edgetoedge

import android.graphics.Color
import androidx.activity.SystemBarStyle

/** 미리보기 화면용 구성. 어두운 상태 바 색을 사용한다. */
internal class PreviewConfig(
    override val statusBarColor: Int = Color.rgb(0x00, 0x00, 0x01),
    override val statusBarStyle: SystemBarStyle =
        SystemBarStyle.auto(
            statusBarColor,
            statusBarColor,
        ),
    override val navigationBarStyle: SystemBarStyle = DefaultConfig.navigationBarStyle,
    override val isAppearanceLightStatusBars: Boolean = false,
) : EdgeToEdgeInteropConfig
