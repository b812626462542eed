/*
 * Cover overlay with mute and close buttons whose debounced clicks are forwarded to a Listener.
 * The mute button's selected state is set only by onMute, which is fed by an observer on
 * viewModel.mute. That observer is registered with observeForever on attach and removed on detach,
 * so it lives only while the view is in a window.
 */
package com.kakao.shortform.view

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.kakao.tv.player.R
import com.kakao.tv.player.utils.clickWithDebounceFirst

internal class ShortFormCoverView @JvmOverloads constructor(
    context: Context,
    resourceId: Int = R.layout.sf_cover_view_layout,
) : BaseView(context) {

    /*
     ******************************************************************************
     * Views
     ******************************************************************************
     */
    private var muteBtn: View? = null
    private var closeBtn: View? = null

    /**
     * Kept as a field so the exact instance registered on attach can be removed on detach.
     */
    private val muteObserver = Observer<Boolean> { onMute(it) }

    /**
     * Listener
     */
    interface Listener {
        fun onClose()
        fun onMute(enabled: Boolean)
    }

    private var listener: Listener? = null

    internal fun setListener(value: Listener) {
        listener = value
    }

    /*
     ******************************************************************************
     * Controller Override Methods
     ******************************************************************************
     */
    init {
        inflate(context, resourceId)
        muteBtn = findViewById(R.id.ktv_image_mute)
        // Requests the opposite of the displayed state: a selected (muted) button sends
        // onMute(false).
        muteBtn?.let { btn ->
            btn.clickWithDebounceFirst { view -> listener?.onMute(!view.isSelected) }
        }
        closeBtn = findViewById(R.id.ktv_image_close)
        closeBtn?.let { btn ->
            btn.clickWithDebounceFirst { listener?.onClose() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle owner, so the matching removeObserver in
        // onDetachedFromWindow is what stops updates.
        viewModel.mute.observeForever(muteObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.mute.removeObserver(muteObserver)
    }

    /**
     * Nothing is held beyond the observer, which detaching already removes.
     */
    override fun onDestroy() {}

    /*
     ******************************************************************************
     * Interactors
     ******************************************************************************
     */
    internal fun onMute(value: Boolean) {
        // Selection is what shows the button as muted or unmuted.
        muteBtn?.isSelected = value
    }

    /*
     ******************************************************************************
     * INIT
     ******************************************************************************
     */
    private fun inflate(context: Context, resourceId: Int) {
        View.inflate(context, resourceId, this)
    }
}
