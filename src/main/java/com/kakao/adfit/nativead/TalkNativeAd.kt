/*
 * Builds a native ad around a NativeAd and wires its four tracking events to HTTP requests and
 * cache updates. The constructor's init block shifts the timer delays by the offset between two
 * clocks and registers one loader per event through awaitAndLoad. When an event becomes ready,
 * requestUrls fires one background request per URL and writes a log code for each start, success
 * or failure. For ads that are not auto-play, further callbacks record render, viewable, view and
 * first-click steps in AdState and the disk and memory caches.
 */
package com.kakao.adfit.nativead

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.kakao.adfit.actionlog.AdLogs
import com.kakao.adfit.ads.AdEvent
import com.kakao.adfit.ads.AdInfo
import com.kakao.adfit.ads.AdOptions
import com.kakao.adfit.ads.AdSdk
import com.kakao.adfit.ads.ClickRequest
import com.kakao.adfit.ads.ClickRequest.ClickRequestProvider
import com.kakao.adfit.ads.RequestLogger
import com.kakao.adfit.common.matrix.ErrorReporter
import com.kakao.adfit.common.matrix.MatrixLevel
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.NetworkUtil
import com.kakao.adfit.exposure.TimeSource
import com.kakao.adfit.logging.MatrixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Request
import java.io.IOException

internal class TalkNativeAd(
    context: Context,
    adUnitId: String,
    id: String,
    nativeAd: NativeAd,
    adInfo: AdInfo?,
    useTrackingId: Boolean,
    imageAsset: ImageAsset,
    options: AdOptions? = null,
    rendererOptions: AdOptions? = null,
    closable: Boolean,
) : BaseNativeAd(
    context, adUnitId, id, nativeAd, adInfo, imageAsset, closable
) {

    /**
     * The label depends only on isAutoPlay, so both kinds share the same unit and id format.
     */
    override val name: String = if (nativeAd.isAutoPlay) {
        "TalkHouseAd($adUnitId/$id)"
    } else {
        "TalkNativeAd($adUnitId/$id)"
    }

    override val content: AdView = ViewFactory2.factory.create(context, imageAsset)

    override val tracker: AdTracker = RendererProvider.factory.create(
        context, adUnitId, id, nativeAd, nativeAd.trackedAd, rendererOptions
    )

    /**
     * A tracking id is exposed only when the caller allows it and adInfo has a non-blank one; for
     * example "  " becomes null.
     */
    override val trackingId: String? = if (useTrackingId && adInfo != null) {
        adInfo.trackingId?.takeIf { it.isNotBlank() }
    } else {
        null
    }

    /**
     * True whenever options were supplied, even if none of their timers are set.
     */
    val hasDetail: Boolean = options != null

    override val events: AdEvent = AdEvent(nativeAd)

    /**
     * State is seeded from adInfo's state and expiry; with a null adInfo both are passed as null.
     */
    private val state: AdState = AdState(adInfo?.adState, adInfo?.expiresAt, options)

    init {
        if (options != null) {
            // Offset between the two clock sources
            val expiresAtNow = TimeSource.elapsedRealtimeSource.now()
            val nowAtNow = TimeSource.systemSource.now()
            // The delay is the option value plus this difference: with elapsed 10,000 and system
            // 1,000, delta is 9,000, so a start timer of 4,000 gets a delay of 13,000.
            val deltaTime = expiresAtNow - nowAtNow
            if (options.hasStartTimer) {
                // The non-null assertion relies on hasStartTimer implying startTimer is set.
                events.startTimer.setDelay(options.startTimer!! + deltaTime)
            }
            if (options.hasEndTimer) {
                events.endTimer.setDelay(options.endTimer!! + deltaTime)
            }
        }
        // A single logger is shared by the two timers; impressions and view events get no logger,
        // so their requests have no response or failure callback.
        val eventLogger = RequestLogger(context, id, adUnitId, nativeAd.dspId)
        events.startTimer.awaitAndLoad(context = context, type = 1, eventLogger = eventLogger)
        events.endTimer.awaitAndLoad(context = context, type = 2, eventLogger = eventLogger)
        // Type -1 matches no branch in requestUrls, so impression requests write no ER log codes.
        events.impressions.awaitAndLoad(context = context, type = -1)
        events.viewEvents.awaitAndLoad(context = context, type = 3)
        // Auto-play ads skip all cache and state bookkeeping below; only the URL loaders above are
        // registered for them.
        if (!nativeAd.isAutoPlay) {
            events.startTimer.onReady {
                AdLogs.logWriter
                    .write(adUnitId, "AR003")
                DiskAdCache.factory
                    .create(context, adUnitId)
                    .markRendered(id = id)
            }
            events.endTimer.onReady {
                // The end timer marks the state as clicked before the log and cache write.
                state.markClicked()
                AdLogs.logWriter
                    .write(adUnitId, "AR004")
                DiskAdCache.factory
                    .create(context, adUnitId)
                    .markViewable(id = id)
            }
            events.impressions.onReady {
                state.markViewed()
                // A viewed impression drops this ad from both caches, but only if it is still the
                // entry stored for this id.
                MemoryAdCache.instance.clearPrimaryIfMatches(adUnitId, id)
                DiskAdCache.factory.create(context, adUnitId).clearIfMatches(id)
            }
            if (options == null || !options.autoStart) {
                // The callback disposes its own registration once it has run
                var disposable: Disposable = Disposable.empty()
                // The lambda captures the variable itself, so when it runs it disposes the
                // registration assigned here rather than the empty placeholder.
                disposable = events.viewEvents.onReady {
                    AdLogs.logWriter
                        .write(adUnitId, "AR016")
                    DiskAdCache.factory
                        .create(context, adUnitId)
                        .markFirstClick(id = id)
                    disposable.dispose()
                }
            }
        }
    }

    /**
     * The base class handles the exposure first; the log codes written after it depend on whether
     * the ad is a video.
     */
    override fun reportExposure(provider: ClickRequestProvider) {
        super.reportExposure(provider)
        val logWriter = AdLogs.logWriter
        logWriter.write(adUnitId, "AR006")
        if (!isVideo) {
            logWriter.write(adUnitId, "AR008")
        } else {
            logWriter.write(adUnitId, "AR014")
        }
    }

    override fun reportVideoEvent(provider: ClickRequestProvider) {
        super.reportVideoEvent(provider)
        val logWriter = AdLogs.logWriter
        logWriter.write(adUnitId, "AR005")
        if (!isVideo) {
            logWriter.write(adUnitId, "AR007")
        } else {
            logWriter.write(adUnitId, "AR013")
        }
    }

    /**
     * The release codes are written after the base release, again chosen by isVideo.
     */
    override fun release() {
        super.release()
        val logWriter = AdLogs.logWriter
        logWriter.write(adUnitId, "AR017")
        if (!isVideo) {
            logWriter.write(adUnitId, "AR018")
        } else {
            logWriter.write(adUnitId, "AR019")
        }
    }

    val elapsedTime: Long
        get() = state.elapsedTime

    val isTimedOut: Boolean
        get() = state.isExpired && !isVideo

    val isTypeTwo: Boolean
        get() = state.type == 2

    val isTypeThree: Boolean
        get() = state.type == 3

    /**
     * Whether the image counts as loaded is read from the end timer's completion.
     */
    val isImageLoaded: Boolean
        get() = events.endTimer.isDone

    private fun AdEvent.TrackingEvent.awaitAndLoad(
        context: Context,
        type: Int,
        eventLogger: RequestLogger? = null,
    ) {
        // Events that are already done or have no URLs get no callback at all.
        if (!isDone && urls.isNotEmpty()) {
            onReady { provider ->
                urls.takeIf(List<String>::isNotEmpty)?.let { urls ->
                    if (this is AdEvent.EventTimer) {
                        this.setUrls(emptyList())
                    }
                    requestUrls(context, type, urls, provider, eventLogger)
                }
            }
        }
    }

    private fun requestUrls(
        context: Context,
        type: Int,
        urls: List<String>,
        provider: ClickRequestProvider?,
        eventLogger: RequestLogger?,
    ) {
        // The click request is taken once and shared by every URL in this batch for macro
        // replacement.
        val clickRequest: ClickRequest? = provider?.invoke()
        // One builder is reused; each build takes a snapshot with the URL set in that pass.
        val requestBuilder = Request.Builder()
            .cacheControl(AdSdk.clientFactory.cacheControl())
        for (url in urls) {
            try {
                // Macros are replaced only when there is a click request and the URL contains a
                // macro; otherwise the URL is sent unchanged.
                val actualUrl = if (clickRequest != null && ClickRequest.hasMacro(url)) {
                    ClickRequest.replaceMacro(url, clickRequest)
                } else {
                    url
                }
                ErrorReporter.instance.report(MatrixLog.factory.create("HTTP Request $actualUrl", level = MatrixLevel.LOG))
                val request = requestBuilder
                    .url(actualUrl)
                    .build()
                val callback = eventLogger?.createCallback(actualUrl)
                // Each URL gets its own scope with a SupervisorJob on the IO dispatcher, so one
                // failed request does not cancel the others and no lifecycle bounds them.
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    when (type) {
                        1 -> AdLogs.logWriter
                            .write(adUnitId, "ER001")
                        2 -> AdLogs.logWriter
                            .write(adUnitId, "ER006")
                        3 -> AdLogs.logWriter
                            .write(adUnitId, "ER011")
                    }
                    val exception = try {
                        val client = AdSdk.clientFactory
                            .create(context)
                            .addInterceptor(interceptor = callback)
                        val call = client.newCall(request)
                        // The use block closes the response; an unsuccessful status writes its
                        // code, passes the response to the callback and ends the coroutine,
                        // skipping the success codes.
                        FirebasePerfOkHttpClient.execute(call).use { response ->
                            if (!response.isSuccessful) {
                                when (type) {
                                    1 -> AdLogs.logWriter
                                        .write(adUnitId, "ER004")
                                    2 -> AdLogs.logWriter
                                        .write(adUnitId, "ER009")
                                    3 -> AdLogs.logWriter
                                        .write(adUnitId, "ER014")
                                }
                                callback?.onResponse(response)
                                return@launch
                            }
                        }
                        when (type) {
                            1 -> AdLogs.logWriter
                                .write(adUnitId, "ER002")
                            2 -> AdLogs.logWriter
                                .write(adUnitId, "ER007")
                            3 -> AdLogs.logWriter
                                .write(adUnitId, "ER012")
                        }
                        null
                    } catch (e: IOException) {
                        e
                    }
                    if (exception != null) {
                        // The failure code tells apart a device without network from a failure
                        // while a network is available.
                        if (!NetworkUtil.isNetworkAvailable(context)) {
                            when (type) {
                                1 -> AdLogs.logWriter
                                    .write(adUnitId, "ER003")
                                2 -> AdLogs.logWriter
                                    .write(adUnitId, "ER008")
                                3 -> AdLogs.logWriter
                                    .write(adUnitId, "ER013")
                            }
                        } else {
                            when (type) {
                                1 -> AdLogs.logWriter
                                    .write(adUnitId, "ER005")
                                2 -> AdLogs.logWriter
                                    .write(adUnitId, "ER010")
                                3 -> AdLogs.logWriter
                                    .write(adUnitId, "ER015")
                            }
                        }
                        // The logger's callback hears about a failure only after the matching code
                        // has been written.
                        callback?.onFailure(exception)
                    }
                }
            } catch (e: Exception) {
                // Errors thrown while preparing one URL, such as during macro replacement or
                // building the request, are reported and the loop goes on to the next URL.
                ErrorReporter.instance.report(RuntimeException("Failed to request URL [url = $url]", e))
            }
        }
    }

    companion object

}
