/*
 * States of an ImageTimer: AdFitImageTimer starts at INIT and sets STARTED, PAUSED and STOP.
 */
package com.kakao.shortform.adfit

internal enum class ImageTimerState {
    INIT, STARTED, PAUSED, STOP
}
