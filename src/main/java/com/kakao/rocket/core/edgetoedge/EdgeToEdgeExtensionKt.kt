package com.kakao.rocket.core.edgetoedge

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** 뷰의 하단 패딩에 시스템 바 인셋을 적용한다. */
internal fun View.applyBottomSystemBarInsets() {
    // Replaces any earlier insets listener on this view; only the bottom padding follows the
    // insets.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        // Insets are returned unconsumed so child views still receive them.
        insets
    }
}

/** 뷰의 상단 패딩에 시스템 바 인셋을 적용한다. */
internal fun View.applyTopSystemBarInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
        insets
    }
}

/** 뷰에 시스템 바 인셋을 적용한다. 상, 하 패딩을 이용해 시스템 바와 겹치지 않도록 한다. */
internal fun View.applyVerticalSystemBarInsets() {
    // Top and bottom follow the insets, while left and right padding keep their current values.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, inset.top, v.paddingRight, inset.bottom)
        insets
    }
}
