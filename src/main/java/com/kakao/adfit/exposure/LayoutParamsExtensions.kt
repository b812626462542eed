package com.kakao.adfit.exposure

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlin.math.roundToInt

internal fun FrameLayout.createLayoutParams(width: Int, height: Int, gravity: Int = -1): FrameLayout.LayoutParams =
    FrameLayout.LayoutParams(width, height, gravity)

internal fun LinearLayout.createLayoutParams(width: Int, height: Int, weight: Float = 0f): LinearLayout.LayoutParams =
    LinearLayout.LayoutParams(width, height, weight)

internal fun LinearLayout.createLayoutParams(width: Int, height: Int, gravity: Int): LinearLayout.LayoutParams =
    LinearLayout.LayoutParams(width, height).also { it.gravity = gravity }

/**
 * The same margin on all four sides.
 */
internal fun ViewGroup.MarginLayoutParams.setMargin(margin: Int) {
    setMargins(margin, margin, margin, margin)
}

internal fun ViewGroup.MarginLayoutParams.applyMargin(margin: Int) {
    setMargins(margin, margin, margin, margin)
}

internal fun Context.dp(value: Float): Float = value * resources.displayMetrics.density

/**
 * Rounded to the nearest pixel.
 */
internal fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

/**
 * Rounded to the nearest dp.
 */
internal fun Context.pxToDp(px: Int): Int = (px / resources.displayMetrics.density).roundToInt()

internal fun frameLayoutParams(parent: FrameLayout, width: Int, height: Int, gravity: Int = -1): FrameLayout.LayoutParams =
    parent.createLayoutParams(width, height, gravity)

/**
 * A gravity other than -1 is set on the params as well.
 */
internal fun linearLayoutParams(
    parent: LinearLayout,
    width: Int,
    height: Int,
    weight: Float = 0f,
    gravity: Int = -1,
): LinearLayout.LayoutParams =
    parent.createLayoutParams(width, height, weight).also { if (gravity != -1) it.gravity = gravity }

internal fun ViewGroup.MarginLayoutParams.setHorizontalMargin(margin: Int) {
    leftMargin = margin
    rightMargin = margin
}

internal fun ViewGroup.MarginLayoutParams.setVerticalMargin(margin: Int) {
    topMargin = margin
    bottomMargin = margin
}
