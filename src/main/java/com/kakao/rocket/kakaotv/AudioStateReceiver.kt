/*
 * Forwards audio-becoming-noisy broadcasts, sent when audio output is about to switch (for example
 * on headphone unplug), to the Runnable given at construction. Callers pair register and
 * unregister, and the isRegistered flag turns repeated calls to either into no-ops.
 */
package com.kakao.rocket.kakaotv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.kakao.rocket.core.Build

/**
 * [카카오TV] Audio Receiver
 */
class AudioStateReceiver(private val onUnplugged: Runnable) : BroadcastReceiver() {

    /**
     * Set before registration is attempted, so it stays true even if registerReceiver throws.
     */
    private var isRegistered: Boolean = false

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            onUnplugged.run()
        }
    }

    fun register(context: Context?) {
        if (!isRegistered && context != null) {
            isRegistered = true
            val audioFilter = IntentFilter()
            audioFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            try {
                context.registerReceiver(this, audioFilter, if (Build.isAtLeastT()) Context.RECEIVER_NOT_EXPORTED else 0)
            } catch (e: Exception) { }
        }
    }

    fun unregister(context: Context?) {
        if (isRegistered && context != null) {
            isRegistered = false
            try {
                context.unregisterReceiver(this)
            } catch (e: Exception) { }
        }
    }
}
