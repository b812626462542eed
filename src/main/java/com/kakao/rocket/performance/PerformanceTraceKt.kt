/*
 * Runs an action when the view tree's next frame is committed.
 */
@file:JvmName("PerformanceTraceKt")

package com.kakao.rocket.performance

import android.view.View

internal fun View.doOnNextFrameCommit(action: () -> Unit) {
    viewTreeObserver.registerFrameCommitCallback { action() }
}
