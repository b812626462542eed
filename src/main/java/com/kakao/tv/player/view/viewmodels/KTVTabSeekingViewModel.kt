/*
 * Turns repeated double taps on the left or right of the player into one combined seek, backward
 * or forward, of 10 seconds per tap. The first tap in a direction starts a 500 ms
 * DynamicTimerTask. Each further tap in that direction adds 10 seconds, clamps the total to the
 * playable range, shows the running count and restarts the timer. When the timer fires, it seeks
 * the presenter once, shows the final count and zeroes the totals. A main-looper handler clears
 * the leftSeeking and rightSeeking counts one second after their last update.
 */
package com.kakao.tv.player.view.viewmodels

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.kakao.tv.player.extension.asLiveData
import com.kakao.tv.player.utils.timer.DynamicTimerTask
import com.kakao.tv.player.view.KakaoTVPlayerPresenter

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class KTVTabSeekingViewModel(val presenter: KakaoTVPlayerPresenter) : KTVViewModel() {
    private val _leftSeeking: MutableLiveData<Int?> =
        MutableLiveData<Int?>().also { liveDataList.add(it); it.value = null }
    private val _rightSeeking: MutableLiveData<Int?> =
        MutableLiveData<Int?>().also { liveDataList.add(it); it.value = null }

    val leftSeeking: LiveData<Int?> = _leftSeeking.asLiveData()
    val rightSeeking: LiveData<Int?> = _rightSeeking.asLiveData()

    private var tabTimerTask: DynamicTimerTask? = null
    private var moveToMillisSecVector: Long = 0L
    private var moveToDisplayMillisSec: Long = 0

    private val position: Long
        get() = presenter.currentPosition

    /**
     * Right taps are ignored in the last 10 seconds of the video and left taps in the first 1.5
     * seconds.
     */
    private val isEndOfBuffer: Boolean
        get() = (presenter.duration - position) <= 10000L

    private val isStartOfBuffer: Boolean
        get() = position <= 1500L

    /**
     * Showing one side nulls the other, so at most one count is visible. Removing the pending
     * runnable first means only the latest message's timeout clears it.
     */
    private fun showLeftSeekingMessage(seconds: Int, duration: Long = 1000) {
        _rightSeeking.value = null
        _leftSeeking.value = seconds
        handler.removeCallbacks(removeMessageRunnable)
        handler.postDelayed(removeMessageRunnable, duration)
    }

    private fun showRightSeekingMessage(seconds: Int, duration: Long = 1000) {
        _leftSeeking.value = null
        _rightSeeking.value = seconds
        handler.removeCallbacks(removeMessageRunnable)
        handler.postDelayed(removeMessageRunnable, duration)
    }

    override fun clear() {
        removeSeekingMessage()
    }

    fun handlePlayerDoubleTap(isLeftTap: Boolean) {
        if ((isLeftTap && isStartOfBuffer).or(!isLeftTap && isEndOfBuffer)) {
            return
        }
        // A new timer starts on the first tap or when the tap direction changes
        if (
            tabTimerTask == null ||
            (isLeftTap && (moveToMillisSecVector > 0)) ||
            (!isLeftTap && (moveToMillisSecVector < 0))
        ) {
            tabTimerTask?.release()
            // tabTimerTask is cleared before seeking, so isDoubleTabSeekTimerRunning turns false
            // and the next tap starts a new timer. isLeftTap is the direction of the tap that
            // started this task; later taps in it share that direction, because a change of
            // direction starts a new task. runCatching catches and drops exceptions from the
            // presenter calls.
            tabTimerTask = DynamicTimerTask {
                tabTimerTask?.release()
                tabTimerTask = null

                runCatching {
                    val value = abs(moveToMillisSecVector)
                    val displayTime = abs(moveToDisplayMillisSec)
                    val targetPosition = if (moveToMillisSecVector < 0) {
                        max(0L, position - value)
                    } else {
                        // Keeps the target at least one second before the end; for example,
                        // position 95000 and duration 100000 with +10000 give 99000.
                        min(position + value, presenter.duration - 1000)
                    }
                    presenter.sendSeekingLog(isLeftTap)
                    presenter.seekTo(targetPosition, true)
                    if (displayTime > 0) {
                        if (isLeftTap) {
                            showLeftSeekingMessage((displayTime / 1000).toInt())
                        } else {
                            showRightSeekingMessage((displayTime / 1000).toInt())
                        }
                    }

                    moveToDisplayMillisSec = 0
                    moveToMillisSecVector = 0
                }
            }
            moveToDisplayMillisSec = if (isLeftTap) -10_000 else 10_000
            moveToMillisSecVector = if (isLeftTap) -10_000 else 10_000
            tabTimerTask?.runDelayed(500, TimeUnit.MILLISECONDS)
        } else {
            val duration = presenter.duration
            val position = presenter.currentPosition
            // Bounds the total move; for example, at position 30000 of 100000 the range is -30000
            // to 69000.
            val availableMinValue = -position
            val availableMaxValue = (duration - position) - 1000

            // The displayed total grows only while it is inside the range, so the count stops at
            // the limit. Left taps from 30000 show 10, 20, 30 and then stay at 30, while the
            // vector is clamped at -30000.
            if (moveToDisplayMillisSec in (availableMinValue + 1)..<availableMaxValue) {
                moveToDisplayMillisSec += if (isLeftTap) -10_000 else 10_000
            }

            moveToMillisSecVector += if (isLeftTap) -10_000 else 10_000
            moveToMillisSecVector = if (isLeftTap) {
                max(availableMinValue, moveToMillisSecVector)
            } else {
                min(availableMaxValue, moveToMillisSecVector)
            }
            if (isLeftTap) {
                showLeftSeekingMessage((abs(moveToDisplayMillisSec) / 1000).toInt())
            } else {
                showRightSeekingMessage((abs(moveToDisplayMillisSec) / 1000).toInt())
            }

            tabTimerTask?.reset()
            tabTimerTask?.runDelayed(500, TimeUnit.MILLISECONDS)
        }
    }

    fun isDoubleTabSeekTimerRunning() = tabTimerTask != null

    /**
     * Writes only the fields that are set, so observers receive no repeated null updates.
     */
    fun removeSeekingMessage() {
        if (null != _leftSeeking.value) {
            _leftSeeking.value = null
        }
        if (null != _rightSeeking.value) {
            _rightSeeking.value = null
        }
        handler.removeCallbacks(removeMessageRunnable)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val removeMessageRunnable = Runnable {
        _leftSeeking.value = null
        _rightSeeking.value = null
    }
}
