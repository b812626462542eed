/*
 * A lazily created singleton packs a format's bitrate and sample rate into an Android Message and
 * posts it to the handler given to setup. The companion functions only delegate to that instance,
 * and a shared lock serializes sends.
 */
package com.kakao.tv.player.develop

import android.os.Handler

import com.google.android.exoplayer2.Format

/**
 * Forwards the bitrate and sample rate of the selected formats, as [AdaptiveData],
 * to the handler registered with [setup].
 */
class ExternalAdaptiveManager private constructor() {

    companion object {
        @JvmStatic
        val instance: ExternalAdaptiveManager by lazy { ExternalAdaptiveManager() }

        @JvmStatic
        fun setup(handler: Handler?) {
            instance.handler = handler
        }

        @JvmStatic
        fun send(@AdaptiveData.AdaptiveMessageType type: Int, format: Format?) {
            instance.send(type, format)
        }
    }

    /**
     * Lock guarding message creation and sending.
     */
    private val obj = Object()

    private var handler: Handler? = null

    /**
     * The message's what is the type and its obj is the AdaptiveData; a null format gives -1 for
     * both values, and with no handler nothing is sent.
     */
    internal fun send(@AdaptiveData.AdaptiveMessageType type: Int, format: Format?) {
        synchronized(obj) {
            val msg = handler?.obtainMessage( type,
                AdaptiveData.builder()
                    .bitrate(format?.bitrate ?: -1)
                    .sampleRate(format?.sampleRate ?: -1)
                    .build()
            )

            handler?.sendMessage(msg)
        }
    }
}
