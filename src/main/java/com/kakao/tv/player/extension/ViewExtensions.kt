package com.kakao.tv.player.extension

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.kakao.tv.player.utils.animation.AnimationCallback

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

/**
 * Closes the soft keyboard of the window this view is in.
 */
fun View.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Scales the view from [fromX] x [fromY] to [toX] x [toY] over [duration] milliseconds; [callback] is told when
 * the animation starts and ends.
 */
internal fun View.scale(duration: Int, fromX: Float, toX: Float, fromY: Float, toY: Float, callback: AnimationCallback?) {
    val view = this
    view.scaleX = fromX
    view.scaleY = fromY
    view.animate().apply {
        cancel()
        this.setDuration(duration.toLong())
            .withStartAction { callback?.onStart() }
            .withEndAction { callback?.onEnd() }
            .scaleX(toX)
            .scaleY(toY)
    }
}

/**
 * Sets the view's top padding, keeping its other paddings.
 */
fun View.setPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
