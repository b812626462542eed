package com.kakao.adfit.ad

import android.content.Context
import android.os.SystemClock
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.network.AdSdk
import com.kakao.adfit.nativead.NativeAd
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The events of one ad and their tracking URLs: the impression (any part shown), the viewable
 * impression (shown long enough) and the clicks. The impression and the viewable impression are
 * reported once; each click is reported.
 */
internal class AdEvent private constructor(
    context: Context?,
    tracker: AdTracker,
    private val logger: RequestLogger?,
) {
    constructor(context: Context, nativeAd: NativeAd, logger: RequestLogger) : this(context, nativeAd.tracker, logger)

    constructor(tracker: AdTracker) : this(null, tracker, null)

    /**
     * An ad with no tracking URLs (the SDK's default ad).
     */
    constructor() : this(null, AdTracker(emptyList(), emptyList(), emptyList()), null)

    /**
     * One event and its URLs. It is sent through the context it was prepared with.
     */
    inner class TrackingEvent internal constructor(
        private val name: String,
        private val urls: List<String>,
        private val once: Boolean,
    ) {
        @Volatile
        internal var context: Context? = null

        private var factory: (() -> ClickRequest)? = null

        private var done = false

        private val listeners = CopyOnWriteArrayList<() -> Unit>()

        /**
         * The listener hears each report of this event.
         */
        fun subscribe(listener: () -> Unit) {
            listeners.add(listener)
        }

        /**
         * True while the event is prepared and still to be reported.
         */
        fun isReady(): Boolean = context != null && !isNone

        /**
         * True once the event has been triggered.
         */
        fun isEnabled(): Boolean = factory != null

        /**
         * True once the event has been reported.
         */
        fun isDone(): Boolean = done

        fun tracking(): TrackingEvent = this

        /**
         * Marks the event as reported without sending anything.
         */
        fun markDone() {
            done = true
        }

        /**
         * True when there is nothing (left) to report.
         */
        val isNone: Boolean
            get() = urls.isEmpty() || (once && done)

        fun onVisible(factory: () -> ClickRequest) {
            setRequestFactory(factory)
        }

        /**
         * Triggers the event: a one-time event is reported now, the first time only.
         */
        fun setRequestFactory(factory: () -> ClickRequest) {
            if (once && this.factory != null) return
            this.factory = factory
            send(factory())
        }

        /**
         * Reports the event with the given request; a one-time event that is done is not sent again.
         */
        fun send(request: ClickRequest) {
            if (once && done) return
            val context = context
            if (context == null) {
                Logger.debug("$name event is not prepared; nothing is sent.")
                return
            }
            done = true
            listeners.forEach { it() }
            val client = AdSdk.getInstance(context).httpClient()
            for (url in urls) {
                val httpRequest = try {
                    Request.Builder().url(url).cacheControl(AdSdk.cacheControl()).get().build()
                } catch (e: IllegalArgumentException) {
                    Logger.warn("Invalid $name tracking url: $url")
                    continue
                }
                logger?.log(name, url)
                client.newCall(httpRequest).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Logger.warn("Failed to send $name tracking: $e")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                    }
                })
            }
        }
    }

    val impressionTimer: TrackingEvent = TrackingEvent("impression", tracker.impressions, once = true)

    val exposureTimer: TrackingEvent = TrackingEvent("viewable", tracker.viewables, once = true)

    val clickTimer: TrackingEvent = TrackingEvent("click", tracker.clicks, once = false)

    /**
     * Makes the requests of this ad's clicks; cleared when the ad is blocked.
     */
    val clickRequest: ClickRequest.Holder = ClickRequest.Holder(
        ClickRequest.Provider { ClickRequest(0, 0, SystemClock.elapsedRealtime()) }
    )

    /**
     * The impression, as an item's view reports it.
     */
    val visibilityCondition: TrackingEvent
        get() = impressionTimer

    /**
     * The viewable impression, as an item's view reports it.
     */
    val areaCondition: TrackingEvent
        get() = exposureTimer

    /**
     * The click URLs waiting for the request of a click.
     */
    val requestQueue: RequestQueue = RequestQueue(tracker.clicks)

    class RequestQueue(val pendingRequests: List<String>) {
        private var provider: ClickRequest.Provider? = null

        fun setProvider(provider: ClickRequest.Provider?) {
            this.provider = provider
        }
    }

    init {
        if (context != null) {
            prepare(impressionTimer, context)
            prepare(exposureTimer, context)
            prepare(clickTimer, context)
        }
    }

    /**
     * The impression: any part of the ad is shown.
     */
    fun alpha(): TrackingEvent = impressionTimer

    /**
     * The viewable impression: enough of the ad is shown for the dwell time.
     */
    fun dwell(): TrackingEvent = exposureTimer

    fun viewable(): TrackingEvent = exposureTimer

    fun impressionEvent(): TrackingEvent = impressionTimer

    fun viewableEvent(): TrackingEvent = exposureTimer

    fun click(): TrackingEvent = clickTimer

    companion object {
        fun prepare(event: TrackingEvent, context: Context) {
            event.context = context.applicationContext ?: context
        }
    }
}
