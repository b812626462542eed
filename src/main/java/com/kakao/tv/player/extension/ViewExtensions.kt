package com.kakao.tv.player.extension

import android.view.View
import android.view.ViewGroup

/**
 * Sets the given margins of a view laid out with margins; a margin left null keeps its current value.
 * Views whose layout params carry no margins are left as they are.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}
