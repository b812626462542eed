package com.kakao.tv.sis.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows the view, or hides it without keeping its space (GONE), as the bindings' bindVisible does. Does nothing
 * for null.
 */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Closes the soft keyboard of the window this view is in, then runs [onHidden].
 */
fun View.hideKeyboard(onHidden: () -> Unit = {}) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
    // The keyboard goes away asynchronously; [onHidden] runs on the next frame of this view.
    post { onHidden() }
}

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Gives the view the size [width] x [height] in pixels (its layout params), and lays it out again.
 */
internal fun View.sizeTo(width: Int, height: Int) {
    val params = layoutParams ?: return
    params.width = width
    params.height = height
    // A window's root view is resized through the window manager, other views by a new layout pass.
    if (params is WindowManager.LayoutParams && isAttachedToWindow) {
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.updateViewLayout(this, params)
    } else {
        layoutParams = params
    }
}

/**
 * The landscape (full-screen) layout of the player container: it fills its ConstraintLayout parent down
 * to the bottom, undoing the fixed height of the portrait layout.
 */
internal fun View.viewLandscape() {
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams = params
}

/**
 * True when the view is shown in a visible window (attached, all parents visible, the window visible).
 */
internal fun View.isVisibleWithWindow(): Boolean =
    isAttachedToWindow && isShown && windowVisibility == View.VISIBLE

/**
 * True when the activity has its window to itself: not in split screen nor picture-in-picture, so
 * hiding the system bars and focus changes apply to it. No activity gives false.
 */
internal fun isFocusableWindowMode(activity: Activity?): Boolean {
    activity ?: return false
    return !activity.isInMultiWindowMode && !activity.isInPictureInPictureMode
}

/**
 * Sets the given margins in pixels; a margin not given, or negative (unset, -1), keeps its value.
 * Views whose layout params carry no margins are left as they are.
 */
internal fun View.setMargins(left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        if (left >= 0) left else params.leftMargin,
        if (top >= 0) top else params.topMargin,
        if (right >= 0) right else params.rightMargin,
        if (bottom >= 0) bottom else params.bottomMargin
    )
    layoutParams = params
}

/**
 * [dp] density-independent pixels in pixels on this context's screen.
 */
internal fun getDp(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
