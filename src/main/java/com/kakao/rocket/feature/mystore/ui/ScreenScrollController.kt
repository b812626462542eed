/*
 * Hides the soft keyboard and clears focus as soon as a scroll gesture is seen. The host must call
 * attach first, then forward its touch events to onTouchEvent. Until attach runs, the detector is
 * null and events are dropped. With no getCurrentFocus supplied, scrolls have no effect.
 */
package com.kakao.rocket.feature.mystore.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

class ScreenScrollController(
    private val getCurrentFocus: (() -> View?)? = null,
) {
    private var detector: GestureDetector? = null

    fun attach(context: Context) {
        detector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float,
                    ): Boolean {
                        val currentFocus = getCurrentFocus?.invoke()
                        if (currentFocus != null) {
                            ContextCompat
                                .getSystemService(context, InputMethodManager::class.java)
                                ?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                            currentFocus.clearFocus()
                        }

                        // The default result is returned, and onTouchEvent ignores it anyway.
                        return super.onScroll(e1, e2, distanceX, distanceY)
                    }
                },
            )
    }

    fun onTouchEvent(ev: MotionEvent?) {
        if (ev == null) return

        detector?.onTouchEvent(ev)
    }
}
