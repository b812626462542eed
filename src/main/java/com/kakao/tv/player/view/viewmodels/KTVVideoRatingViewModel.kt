/*
 * Shows the video rating for three seconds and then asks the view to let it disappear. Display
 * starts only once contents are prepared and rating data is set; whichever of onContentsPrepared
 * or setRatingData comes last triggers it. skipShowing blocks any later start. stopDisplay and
 * clear cancel the countdown and return to HIDE, and clear also re-arms the one-time preparation
 * check.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.LiveData
import com.kakao.tv.player.extension.asLiveData
import com.kakao.tv.player.model.rating.Rating
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KTVVideoRatingViewModel : KTVViewModel() {
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var timerJob: Job? = null
    private var isContentsPrepared: Boolean = false
    private var skipShowing : Boolean = false
    private var remainTime = 0L

    enum class ViewState {
        SHOW,
        DISAPPEAR,
        HIDE
    }

    private val _viewState = liveDataOf(ViewState.HIDE)
    val viewState: LiveData<ViewState> = _viewState.asLiveData()

    private val _ratingData = liveDataOf<Rating>()
    val ratingData: LiveData<Rating> = _ratingData.asLiveData()

    private val hasVideoRating: Boolean
        get() = _ratingData.value != null

    private fun isRunningTimer(): Boolean = timerJob != null

    /**
     * Cancels any earlier countdown, then lowers remainTime by 100 ms per step on the main
     * dispatcher; 3000 ms takes 30 steps before DISAPPEAR. timerJob keeps its reference after
     * finishing, so isRunningTimer stays true until stopDisplay or clear.
     */
    private fun startTimer() {
        timerJob?.cancel()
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
        _ratingData.value = null
    }

    /**
     * Acts only on the first call after a clear, so repeated preparation events cannot restart the
     * display.
     */
    fun onContentsPrepared() {
        if (!isContentsPrepared) {
            isContentsPrepared = true
            if (!skipShowing && hasVideoRating && !isRunningTimer()) {
                remainTime = 3 * 1000L
                startTimer()
                _viewState.value = ViewState.SHOW
            }
        }
    }

    /**
     * A null value makes hasVideoRating false but leaves a running countdown and the current view
     * state untouched.
     */
    fun setRatingData(ratingData: Rating?) {
        _ratingData.value = ratingData
        if (!skipShowing && hasVideoRating && isContentsPrepared && !isRunningTimer()) {
            remainTime = 3 * 1000L
            startTimer()
            _viewState.value = ViewState.SHOW
        }
    }

    fun skipShowing() {
        skipShowing = true
    }

    fun stopDisplay() {
        timerJob?.cancel()
        timerJob = null
        remainTime = 0L
        _viewState.value = ViewState.HIDE
    }
}
