/*
 * Wraps the system audio-focus calls for music-stream playback and turns focus callbacks into two
 * listener events. requestFocus asks for lasting focus, requestFocusTransient for short-lived
 * focus, and abandonFocus releases it. All three do nothing if the audio service is not an
 * AudioManager.
 */
package com.kakao.rocket.bubble.manager

import android.content.Context
import android.media.AudioManager

class AudioFocusable(val context: Context, val listener: OnFocusChangeListener) :
    AudioManager.OnAudioFocusChangeListener {

    interface OnFocusChangeListener {
        fun onFocusGained(focusChange: Int)
        fun onFocusLost(focusChange: Int)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Only full gain and full loss are forwarded. Transient loss and duck changes reach no
        // listener.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> listener.onFocusGained(focusChange)
            AudioManager.AUDIOFOCUS_LOSS -> listener.onFocusLost(focusChange)
        }
    }

    fun requestFocus() {
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.run {
            // This object registers itself as the callback, so focus can only be abandoned through
            // the same instance.
            requestAudioFocus(
                this@AudioFocusable,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun requestFocusTransient() {
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.run {
            requestAudioFocus(
                this@AudioFocusable,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    fun abandonFocus() {
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.run {
            abandonAudioFocus(this@AudioFocusable)
        }
    }
}
