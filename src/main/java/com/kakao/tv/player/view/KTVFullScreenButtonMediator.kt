/*
 * Works out whether the full-screen button should look selected, from the last known orientation,
 * video ratio and screen mode, and publishes the result through LiveData. init sets all three
 * values at once. Each onXChanged handler stores only its own value and recomputes, and it returns
 * early when the value has not changed. Observers get no value until init or a handler that
 * changes a value has run.
 */
package com.kakao.tv.player.view

import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.kakao.tv.player.common.KakaoTVEnums.ScreenMode

open class KTVFullScreenButtonMediator {

    private var orientation: Int = Configuration.ORIENTATION_UNDEFINED
    private var videoRatio: Float = 1f
    private var screenMode: ScreenMode = ScreenMode.NORMAL

    private val isSelectedLiveData = MutableLiveData<Boolean>()

    private fun updateState() {
        // LiveData.setValue must run on the main thread, so every caller of init and the change
        // handlers must be on it.
        isSelectedLiveData.value = getNewSelectedState(orientation, videoRatio, screenMode)
    }

    open fun getNewSelectedState(orientation: Int, videoRatio: Float, screenMode: ScreenMode): Boolean {
        // Selection needs FULL mode plus either landscape or a ratio of at most 1. For example,
        // FULL, portrait and 1.78 gives false; FULL, portrait and 0.56 gives true; NORMAL is
        // always false.
        return screenMode == ScreenMode.FULL && (orientation == Configuration.ORIENTATION_LANDSCAPE || videoRatio <= 1)
    }

    internal fun init(orientation: Int, videoRatio: Float, screenMode: ScreenMode) {
        this.orientation = orientation
        this.videoRatio = videoRatio
        this.screenMode = screenMode
        updateState()
    }

    internal fun isSelected(): LiveData<Boolean> {
        return isSelectedLiveData
    }

    internal fun onOrientationChanged(orientation: Int) {
        // setValue notifies observers even when the result is the same, so the early return avoids
        // emitting a duplicate.
        if (this.orientation == orientation) {
            return
        }
        this.orientation = orientation
        updateState()
    }

    internal fun onScreenModeChanged(screenMode: ScreenMode) {
        if (this.screenMode == screenMode) {
            return
        }
        this.screenMode = screenMode
        updateState()
    }

    internal fun onVideoRatioChanged(videoRatio: Float) {
        // Compares floats exactly, so any tiny difference in ratio still triggers a recompute.
        if (this.videoRatio == videoRatio) {
            return
        }
        this.videoRatio = videoRatio
        updateState()
    }
}
