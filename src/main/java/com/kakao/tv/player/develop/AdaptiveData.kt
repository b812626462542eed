/*
 * Carries one bitrate and sample rate pair, built through a fluent builder, as the message payload
 * that ExternalAdaptiveManager posts.
 */
package com.kakao.tv.player.develop

/**
 * AdaptiveData is a model for ExternalAdaptiveManager
 */
class AdaptiveData(builder: Builder) {

    /**
     * Retained only in source, so it has no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    internal annotation class AdaptiveMessageType

    /**
     * Copied once from the builder; stays -1 when its setter was never called.
     */
    val bitrate: Int = builder.bitrate
    val sampleRate: Int = builder.sampleRate

    companion object {
        /**
         * Used as the Message what value, telling video from audio.
         */
        internal const val MSG_ADAPTIVE_VIDEO = 0x00

        internal const val MSG_ADAPTIVE_AUDIO = 0x01

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        var bitrate: Int = -1
        var sampleRate: Int = -1

        fun bitrate(bitrate: Int): Builder {
            this.bitrate = bitrate
            return this
        }

        fun sampleRate(sampleRate: Int): Builder {
            this.sampleRate = sampleRate
            return this
        }

        fun build(): AdaptiveData {
            return AdaptiveData(this)
        }
    }
}
