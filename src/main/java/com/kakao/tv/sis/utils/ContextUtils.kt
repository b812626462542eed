/*
 * Finds the Activity behind a context, registers view-tree listeners that fire once, converts sp
 * and dp to pixels, and sets or clears a fixed set of immersive full-screen flags on a view. The
 * top-level hideSystemUI and showSystemUI use the window's decor view when no view is given.
 */
package com.kakao.tv.sis.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import android.view.ViewTreeObserver

object ContextUtils {
    private const val fullScreenFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    fun getActivity(view: View): Activity? {
        return getActivity(view.context)
    }

    fun getActivity(context: Context): Activity? {
        var curContext = context

        // Each wrapper layer is unwrapped through baseContext until an Activity is found. A
        // context that is not a wrapper ends the search with null.
        while (curContext is ContextWrapper) {
            if (curContext is Activity) {
                return curContext
            }
            curContext = (curContext as ContextWrapper).baseContext
        }

        return null
    }


    fun addOnGlobalLayoutListenerOnce(view: View, block: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before running block, so block runs only once, even
                // if it causes further layouts.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        })
    }

    fun addOnPreDrawListenerOnce(view: View, block: () -> Boolean) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                // The block's result goes back to the framework, and false cancels the current
                // draw.
                return block()
            }
        })
    }

    fun sp2px(context: Context, sp: Float): Float {
        val scale = context.resources.displayMetrics.scaledDensity
        return (sp * scale)
    }

    fun dp2px(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        // The added half pixel makes a later Int truncation round to the nearest pixel: 1.3 dp at
        // density 2 gives 3.1, which truncates to 3.
        return (dp * scale + 0.5f)
    }

    fun hideSystemUI(view: View?) {
        if (view == null) return

        view.systemUiVisibility = view.systemUiVisibility or fullScreenFlag
    }

    fun showSystemUI(view: View?) {
        if (view == null) return

        view.systemUiVisibility = view.systemUiVisibility and fullScreenFlag.inv()
    }
}

/**
 * Full screen for [view] (its window's decor view when there is none): the system bars are hidden.
 */
internal fun hideSystemUI(window: Window?, view: View?) {
    ContextUtils.hideSystemUI(view ?: window?.decorView)
}

/**
 * Shows the system bars again for [view] (or its window's decor view).
 */
internal fun showSystemUI(window: Window?, view: View?) {
    ContextUtils.showSystemUI(view ?: window?.decorView)
}
