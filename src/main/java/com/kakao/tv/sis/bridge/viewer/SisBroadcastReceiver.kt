/*
 * Turns screen on/off and audio-becoming-noisy broadcasts into calls to two replaceable callbacks,
 * which do nothing until assigned; the companion builds the matching filter.
 */
package com.kakao.tv.sis.bridge.viewer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

internal class SisBroadcastReceiver : BroadcastReceiver() {

    var onChangedScreenOnOff: (Boolean) -> Unit = {}
    var onAudioBecomingNoisy: () -> Unit = {}

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> {
                onChangedScreenOnOff(true)
            }
            Intent.ACTION_SCREEN_OFF -> {
                onChangedScreenOnOff(false)
            }
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                onAudioBecomingNoisy()
            }
        }
    }

    companion object {
        /**
         * The noisy action is always included, and screen on/off is added only when
         * enableScreenOnOff is true; for example, false yields a one-action filter.
         */
        fun createIntentFilter(enableScreenOnOff: Boolean): IntentFilter {
            val intentFilter = IntentFilter()
            if (enableScreenOnOff) {
                intentFilter.addAction(Intent.ACTION_SCREEN_ON)
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            }
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            return intentFilter
        }
    }
}
