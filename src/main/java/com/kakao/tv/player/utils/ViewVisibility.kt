package com.kakao.tv.player.utils

import android.view.View

/**
 * Shows the view, or hides it without keeping its space (GONE). Does nothing for null.
 */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}
