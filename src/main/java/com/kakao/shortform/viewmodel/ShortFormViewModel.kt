package com.kakao.shortform.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.tv.player.extension.asLiveData

/**
 * Description
 *
 * ShortFormViewModel holds the state shared by the Short Form player.
 */
class ShortFormViewModel : ViewModel() {

    /**
     * Starts null, which the view ignores. LiveData redelivers its latest value to a new observer,
     * so NextPlay is replayed on re-attach unless cleared with setState(null).
     */
    private val _state = MutableLiveData<ShortFormState?>(null)
    val state = _state.asLiveData()

    /**
     * Playback starts muted.
     */
    private val _mute = MutableLiveData(true)
    val mute = _mute.asLiveData()

    private val _dragging = MutableLiveData(false)
    val dragging = _dragging.asLiveData()

    private val _focus = MutableLiveData(true)
    val focus = _focus.asLiveData()

    /**
     * Description: setDragging
     *
     * @param value Boolean
     *
     * Description: Whether the ViewPager is being dragged.
     *
     * */
    fun setDragging(value: Boolean) {
        _dragging.value = value
    }

    /**
     * Description: setMute
     *
     * @param value Boolean
     *
     * Description: Mute the player.
     *
     * */
    fun setMute(value: Boolean) {
        _mute.value = value
    }

    /**
     * Description: setState
     *
     * @param value ShortFormState
     *
     * Description: Set the player's state.
     *
     * */
    fun setState(value: ShortFormState?) {
        // LiveData value assignment must run on the main thread.
        _state.value = value
    }

    /**
     * Description: setWindowFocusChanged
     *
     * @param hasWindowFocus Boolean
     *
     * Description: Observe window focus changes.
     *
     * */
    fun setWindowFocusChanged(hasWindowFocus: Boolean) {
        _focus.value = hasWindowFocus
    }
}
