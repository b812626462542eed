/*
 * Registers a ThrowawayGlobalLayoutListener on a view's observer, or directly on an observer, so
 * onLayout runs only once, on the next global layout.
 */
@file:JvmName("ThrowawayGlobalLayoutListenerKt")

package com.kakao.rocket.util.view

import android.view.View
import android.view.ViewTreeObserver

fun View.doOnNextGlobalLayout(onLayout: () -> Unit) {
    viewTreeObserver.doOnNextGlobalLayout(onLayout)
}

fun ViewTreeObserver.doOnNextGlobalLayout(onLayout: () -> Unit) {
    addOnGlobalLayoutListener(ThrowawayGlobalLayoutListener(this, onLayout))
}
