package com.kakao.tv.sis.utils

import android.view.View
import android.view.WindowManager

/**
 * Moves the floating [view] this window manager holds to ([x], [y]), resizing it too when [width] and [height] are
 * given. A view that is not attached as a window is left as it is.
 */
internal fun WindowManager.moveTo(view: View?, x: Int, y: Int, width: Int? = null, height: Int? = null) {
    view ?: return
    val params = view.layoutParams as? WindowManager.LayoutParams ?: return
    params.x = x
    params.y = y
    width?.let { params.width = it }
    height?.let { params.height = it }
    if (view.isAttachedToWindow) {
        updateViewLayout(view, params)
    }
}
