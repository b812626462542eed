package com.kakao.rocket.core.designsystem.widget

import android.graphics.Path

/**
 * The squircle outline of the design system, the same one the compose SquircleShape draws: laid out on a
 * 540x540 grid and scaled to the shorter side, pinned at the top-left.
 */
object SquircleUtils {

    @JvmStatic
    fun getScaledPath(width: Float, height: Float): Path {
        val s = minOf(width, height) / 540f
        return Path().apply {
            moveTo(s * 270f, s * 540f)
            cubicTo(s * 71.251f, s * 540f, s * 0f, s * 468.754f, s * 0f, s * 270f)
            cubicTo(s * 0f, s * 71.251f, s * 71.2511f, s * 0f, s * 270f, s * 0f)
            cubicTo(s * 468.754f, s * 0f, s * 540f, s * 71.2511f, s * 540f, s * 270f)
            cubicTo(s * 540f, s * 468.754f, s * 468.754f, s * 540f, s * 270f, s * 540f)
            close()
        }
    }

    /**
     * The profile squircle on its own 540x540 grid, moved by shift on both axes; callers scale it
     * to their size.
     */
    @JvmStatic
    fun getSquircleProfilePath(shift: Int): Path =
        getScaledPath(540f, 540f).apply { offset(shift.toFloat(), shift.toFloat()) }
}
