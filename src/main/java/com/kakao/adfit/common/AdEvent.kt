package com.kakao.adfit.common

import android.content.Context
import com.kakao.adfit.ad.RequestLogger
import com.kakao.adfit.d.AdTracker
import com.kakao.adfit.nativead.FocusAd2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The events of a focus ad (or of its icon): shown, impression, click, video played and exposure.
 * Each remembers when it happened; all but the click happen once. An event with tracking URLs
 * reports them when it happens.
 */
internal class AdEvent private constructor(
    private val context: Context,
    impressions: List<String>,
    clicks: List<String>,
    private val logger: RequestLogger,
) {
    /**
     * The icon's events: no tracking URLs of their own.
     */
    constructor(context: Context, id: String, logger: RequestLogger) : this(context, emptyList(), emptyList(), logger)

    constructor(context: Context, focusAd: FocusAd2, logger: RequestLogger) :
        this(context, focusAd.impressions, focusAd.clicks, logger)

    inner class Event internal constructor(
        private val name: String,
        private val urls: List<String>,
        private val once: Boolean,
    ) {
        private val times = CopyOnWriteArrayList<Long>()
        private val listeners = CopyOnWriteArrayList<() -> Unit>()

        /**
         * True once the event has happened.
         */
        val isEnabled: Boolean
            get() = times.isNotEmpty()

        fun addListener(listener: () -> Unit) {
            listeners.add(listener)
        }

        /**
         * Records that the event happened earlier, at [time] (elapsed realtime); nothing is sent.
         */
        fun addOffset(time: Long) {
            times.add(time)
        }

        fun fire(time: Long) {
            if (once && isEnabled) return
            times.add(time)
            urls.forEach { logger.log(name, it) }
            AdTracker.send(name, urls)
            listeners.forEach { it() }
        }
    }

    val show = Event("show", emptyList(), once = true)
    val impression = Event("impression", impressions, once = true)
    val click = Event("click", clicks, once = false)
    val video = Event("video", emptyList(), once = true)
    val exposure = Event("exposure", emptyList(), once = true)
}
