/*
 * Shows a paid product placement notice for three seconds once the content is prepared and the
 * notify flag is true. onContentsPrepared and setNotifyData can arrive in either order, and
 * whichever comes second starts a main-dispatcher timer and sets SHOW. When the countdown ends,
 * the state becomes DISAPPEAR. skipShowing blocks later starts, stopDisplay hides the notice, and
 * clear resets everything to HIDE.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.kakao.tv.player.extension.asLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class KTVPaidProductPlacementNotifyViewModel : KTVViewModel() {

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private var isContentsPrepared: Boolean = false
    private var skipShowing: Boolean = false
    private var remainTime: Long = 0L
    private var timerJob: Job? = null

    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()
    val viewState: LiveData<ViewState> = _viewState.asLiveData()

    private val _isPaidProductPlacementNotify: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isPaidProductPlacementNotify: LiveData<Boolean> = _isPaidProductPlacementNotify.asLiveData()
    /**
     * True only when the flag holds true, so null and false both count as absent.
     */
    private val hasPaidProductPlacementNotify: Boolean
        get() = _isPaidProductPlacementNotify.value == true
    private val isRunningTimer: Boolean
        get() = timerJob != null

    init {
        liveDataList.add(_viewState)
        _viewState.value = ViewState.HIDE

        liveDataList.add(_isPaidProductPlacementNotify)
    }

    private fun startTimer() {
        timerJob?.cancel()

        // Counts down in 100 ms steps, so 3000 ms takes 30 ticks before DISAPPEAR is posted;
        // cancelling the job ends the loop at its next delay.
        timerJob = coroutineScope.launch {
            val interval = 100L
            while (remainTime > 0) {
                delay(interval)
                remainTime -= interval
            }
            remainTime = 0L
            _viewState.value = ViewState.DISAPPEAR
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    override fun clear() {
        isContentsPrepared = false
        skipShowing = false
        timerJob?.cancel()
        timerJob = null
        remainTime = 0L
        _viewState.value = ViewState.HIDE
        _isPaidProductPlacementNotify.value = null
    }

    fun onContentsPrepared() {
        if (isContentsPrepared == false) {
            isContentsPrepared = true
            // The isRunningTimer check keeps a second start from happening while a timer job
            // exists.
            if (skipShowing == false && hasPaidProductPlacementNotify && isRunningTimer == false) {
                remainTime = 3000L
                startTimer()
                _viewState.value = ViewState.SHOW
            }
        }
    }

    fun setNotifyData(value: Boolean?) {
        _isPaidProductPlacementNotify.value = value
        if (skipShowing == false && hasPaidProductPlacementNotify && isContentsPrepared && isRunningTimer == false) {
            remainTime = 3000L
            startTimer()
            _viewState.value = ViewState.SHOW
        }
    }

    fun skipShowing() {
        skipShowing = true
    }

    /**
     * With resume, isContentsPrepared is reset so a later onContentsPrepared call can show the
     * notice again; without it, only the remaining time is zeroed.
     */
    fun stopDisplay(resume: Boolean = false) {
        if (resume) {
            isContentsPrepared = false
        } else {
            remainTime = 0L
        }
        timerJob?.cancel()
        timerJob = null
        _viewState.value = ViewState.HIDE
    }

    internal enum class ViewState {
        SHOW,
        DISAPPEAR,
        HIDE,
    }
}
