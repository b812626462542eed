package com.kakao.rocket.core.edgetoedge

import android.graphics.Color
import androidx.activity.SystemBarStyle

/** 전체 검색 화면용 구성. 상태 바 색을 지정한다. */
internal class GlobalSearchConfig(
    override val statusBarColor: Int = Color.rgb(0xf5, 0xf5, 0xf5),
    override val statusBarStyle: SystemBarStyle =
        SystemBarStyle.auto(
            statusBarColor,
            statusBarColor,
        ),
    override val navigationBarStyle: SystemBarStyle = DefaultConfig.navigationBarStyle,
) : EdgeToEdgeInteropConfig
