/*
 * Shows a message in the given text view with a fade-in and, once the fade-in ends, schedules a
 * fade-out after the requested delay; the pending fade-out runnable is the only state shared
 * between calls.
 */
package com.kakao.tv.player.view.toast

import android.widget.TextView
import com.kakao.tv.player.utils.animation.AnimationCallback
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView

internal class ToastViewManager(
    private val toastView: TextView?
) {

    private var fadeOutRunnable: Runnable = Runnable {
        toastView.fadeOutView(callback = object : AnimationCallback {
            override fun onStart() {

            }

            override fun onEnd() {

            }
        })
    }

    fun showToast(message: String, duration: Long = 1000L) {
        // Cancels a fade-out still pending from an earlier toast so the old timer does not hide
        // the new message early.
        toastView?.removeCallbacks(fadeOutRunnable)
        toastView?.text = message
        toastView.fadeInView(callback = object : AnimationCallback {
            override fun onStart() {

            }

            override fun onEnd() {
                toastView?.postDelayed(fadeOutRunnable, duration)
            }
        })
    }

}
