package com.kakao.tv.sis.bridge.viewer.floating

import android.content.res.Configuration

/** 플로팅 뷰어 레이아웃 위치/스케일 영속 스냅샷 */
internal data class FloatingPersistedState(
    val x: Int = -1,
    val y: Int = -1,
    val scaleFactor: Float = 1f,
    val orientation: Int = Configuration.ORIENTATION_PORTRAIT,
    val videoAspectRatio: Float = 1.777f,
    val position: LayoutPosition = LayoutPosition.NONE,
)
