/*
 * Defines a countdown with start, pause and stop plus a readable state, implemented by
 * AdFitImageTimer.
 */
package com.kakao.shortform.adfit

internal interface ImageTimer {
    var state: ImageTimerState

    fun start(onTick: (total: Int, current: Int) -> Unit, onFinish: () -> Unit)
    fun pause()
    fun stop()
}
