package com.kakao.rocket.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

object ViewUtils {

    /** The pixel size of a dimension resource (given in dp), rounded. */
    @JvmStatic
    fun dipToPixelByResource(context: Context, @DimenRes resId: Int): Int =
        context.resources.getDimensionPixelSize(resId)

    /** A size in dp as pixels on this context's screen, rounded. */
    @JvmStatic
    fun dipToPixel(context: Context, dip: Float): Int =
        (dip * context.resources.displayMetrics.density).roundToInt()

    /**
     * Locks a part of the message form that may no longer change: the view and every view inside it
     * stop taking input. The second view, when given, is locked the same way (a part of the first
     * one that is shown on its own).
     */
    @JvmStatic
    fun disabledViewsForMessage(view: View, subView: View?) {
        setEnabledAll(view, false)
        subView?.let { setEnabledAll(it, false) }
    }

    private fun setEnabledAll(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setEnabledAll(view.getChildAt(i), enabled)
            }
        }
    }
}
