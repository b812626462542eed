/*
 * Loads one focus ad for a single ad unit and reports it to an OnAdLoadListener. It tries an
 * in-memory MediaCache entry first, then, on the first load only, an entry persisted in Storage,
 * and otherwise a network request through BaseParser. Each attempt runs as a coroutine on
 * Dispatchers.Main.immediate, wrapped in a ChannelGate that is kept in loadingTask while it is
 * idle, which is what isLoading and cancelLoading read. notifyLoaded and notifyLoadError clear
 * loadingTask before calling the listener. Network ads with a positive lifetime are registered in
 * MediaCache and saved to Storage, and failures fall back to a cached ad when one exists.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.focus.FocusAd
import com.kakao.adfit.ads.focus.FocusAdLoader
import com.kakao.adfit.common.AdFailure
import com.kakao.adfit.common.AdSuccess
import com.kakao.adfit.common.BaseParser
import com.kakao.adfit.common.MediaCache
import com.kakao.adfit.exposure.AdLogger
import com.kakao.adfit.exposure.AdSdk
import com.kakao.adfit.exposure.ChannelGate
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.exposure.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class FocusAdLoaderImpl(
    context: Context,
    private val lifecycle: Lifecycle,
    private val adUnitId: String,
) : FocusAdLoader() {

    companion object {

        /**
         * AdSdk is initialized with the context before the loader is constructed, so the SDK is
         * set up before any loadAd call.
         */
        fun create(context: Context, lifecycle: Lifecycle, adUnitId: String): FocusAdLoader {
            AdSdk.initialize(context)
            return FocusAdLoaderImpl(context, lifecycle, adUnitId)
        }
    }

    /**
     * Combines the ad unit id with this instance's hashCode(), so log lines from two loaders for
     * the same unit can be told apart.
     */
    val logTag = "FocusAdLoader(\"$adUnitId\")@${hashCode()}"

    private val adRequester = AdRequester(context)

    /**
     * Non-null means a load is in progress. It is set only after a gate is launched and found
     * idle, and cleared by notifyLoaded, notifyLoadError or a successful cancel.
     */
    private var loadingTask: ChannelGate? = null
    private var loadStartTime = 0L

    private val requestHelper = FocusAdParser()
    private val cacheManager = CacheManager(context, adUnitId)

    /**
     * Set to false on the first loadAd that reaches the cache checks, whether MediaCache hits or
     * not, so the Storage entry is consulted at most once per loader.
     */
    private var cacheFirst = true

    init {
        adRequester.adUnitId = adUnitId
        // The requester counts as active only while the lifecycle is STARTED or RESUMED.
        adRequester.setActiveCheck {
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }

        if (Logger.isDebugEnabled) {
            Logger.debug("$logTag is created.")
        }
    }

    /**
     * MediaCache entry for this loader. isValid follows the impression tracker's enabled flag and
     * isRequestBlocked follows the click tracker's. The cache-first paths skip an entry whose
     * isRequestBlocked is true, but the failure fallbacks inside the network coroutine use it
     * regardless.
     */
    class CachedFocusAd(
        id: String,
        val ad: FocusAdContent,
        lifetime: Long,
        expiry: Long,
    ) : MediaCache.AdModelBase(id, ad.landingUrl, lifetime, expiry) {

        override fun isValid(): Boolean {
            return ad.eventTracker.impression.isEnabled
        }

        override fun isRequestBlocked(): Boolean {
            return ad.eventTracker.click.isEnabled
        }

    }

    /**
     * Milliseconds since loadStartTime, which loadAd sets. It is used only in log messages.
     */
    private fun getElapsedTime(): Long {
        return SystemClock.elapsedRealtime() - loadStartTime
    }

    /**
     * If the image download fails, the entry is evicted from both MediaCache and Storage and an
     * error is reported. Fallback callers pass their own error code and message so the listener
     * sees the original failure; without them the defaults are NO_AD and "Preparing failed.".
     */
    private suspend fun loadWithCache(
        gate: ChannelGate,
        cached: CachedFocusAd,
        listener: OnAdLoadListener,
        errorCode: Int? = null,
        errorMessage: String? = null,
    ) {
        val ad = cached.ad
        val bitmap = loadBitmap(ad)
        if (bitmap == null) {
            MediaCache.remove(adUnitId, cached.id)
            Storage.get(adRequester.context, adUnitId).remove(cached.id)
            notifyLoadError(gate, errorCode ?: AdError.NO_AD.errorCode, errorMessage ?: "Preparing failed.", listener)
            return
        }
        val message = "Cached focus ad is loaded. [id = ${cached.id}] [dsp = ${cached.dspId}]"
        notifyLoaded(gate, LoadedFocusAd(ad, bitmap), message, listener)
    }

    private suspend fun notifyLoaded(
        gate: ChannelGate,
        ad: FocusAd,
        message: String,
        listener: OnAdLoadListener
    ) {
        // The listener is called only when tryStartAfter() returns true. If the owner is destroyed
        // by then, no callback happens and loadingTask is left as it is.
        if (gate.tryStartAfter()) {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            // Cleared before the callback, so isLoading is already false if the listener calls
            // loadAd again from inside onAdLoaded.
            loadingTask = null
            Logger.info("$logTag loading is finished. $message [elapsed = ${getElapsedTime()}ms]")
            listener.onAdLoaded(ad)
        }
    }

    /**
     * Same gate and lifecycle checks as notifyLoaded, but ends in onAdLoadError with the given
     * code.
     */
    private suspend fun notifyLoadError(
        gate: ChannelGate,
        error: Int,
        message: String,
        listener: OnAdLoadListener
    ) {
        if (gate.tryStartAfter()) {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            loadingTask = null
            Logger.info("$logTag loading is finished. $message [elapsed = ${getElapsedTime()}ms]")
            listener.onAdLoadError(error)
        }
    }

    /**
     * A new ImageContainer downloads the ad's image URL; null signals failure and triggers the
     * callers' fallback or error paths.
     */
    private suspend fun loadBitmap(ad: FocusAdContent): Bitmap? {
        return ImageContainer(adRequester.context).load(ad.adContent.image.url)
    }

    /**
     * Returns false if the stored entry has expired. For example, timestamp 1000 and lifetime 500
     * give expiry 1500, so a current time of 1600 is rejected. A missing lifetime counts as 0, so
     * expiry equals the timestamp and is already reached unless the system clock reads earlier
     * than it.
     */
    private fun tryLoadStoredAd(stored: Storage.Entry, listener: OnAdLoadListener): Boolean {
        val referencedAt = stored.timestamp.now()
        val lifetime = stored.info?.lifetime ?: 0L
        val expiry = referencedAt + lifetime
        val now = TimeSource.systemSource().now()
        if (now >= expiry) {
            return false
        }

        val id = stored.id
        val focusAd = stored.focusAd
        val ad = FocusAdContent(
            adRequester.context,
            adUnitId,
            id,
            focusAd,
            stored.info,
            adRequester.eventTracker
        )
        // Convert the stored wall-clock time into the elapsed-realtime base
        val offset = TimeSource.elapsedRealtimeSource().now() - TimeSource.systemSource().now()
        // Example: system time 10000 and elapsed time 3000 give an offset of -7000, so a stored
        // timestamp of 9000 is registered with expiry 2000.
        registerAd(id, ad, lifetime, stored.timestamp.now() + offset)

        // MediaCache is read again instead of using the content just built, so the same
        // request-blocked check as in loadAd applies before the stored ad is shown.
        val cached = MediaCache.get(adUnitId) as? CachedFocusAd
        if (cached != null && !cached.isRequestBlocked()) {
            val gate = ChannelGate()
            gate.setJob(
                CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                    loadWithCache(gate, cached, listener)
                }
            )
            try {
                gate.getChannel().trySend(Unit)
            } catch (e: Exception) {
            }
            // The gate becomes loadingTask only if isIdle() still holds after the signal;
            // otherwise isLoading stays false for this attempt.
            gate.takeIf { it.isIdle() }?.let {
                loadingTask = it
            }
            return true
        }
        // Returning false makes loadAd continue with a network request.
        return false
    }

    /**
     * Caches the content under adUnitId and forwards its events to Storage: tracker show and click
     * become onStart and onStop, and content show and click become onShow and onClick for this id.
     * Without an explicit expiry, the current elapsed realtime is used.
     */
    internal fun registerAd(
        id: String,
        ad: FocusAdContent,
        lifetime: Long,
        expiry: Long = TimeSource.elapsedRealtimeSource().now(),
    ) {
        val context = adRequester.context
        MediaCache.put(adUnitId, CachedFocusAd(id, ad, lifetime, expiry))
        val eventTracker = ad.eventTracker
        eventTracker.show.addListener {
            Storage.get(context, adUnitId).onStart(id)
        }
        eventTracker.click.addListener {
            Storage.get(context, adUnitId).onStop(id)
        }
        val content = ad.adContent
        content.event.show.addListener {
            Storage.get(context, adUnitId).onShow(id)
        }
        content.event.click.addListener {
            Storage.get(context, adUnitId).onClick(id)
        }
    }

    /**
     * Does nothing unless a load is in progress. loadingTask is cleared and the cancel is logged
     * only when the gate's cancel() returns true.
     */
    override fun cancelLoading() {
        if (isLoading) {
            loadingTask?.takeIf { it.cancel() }?.let {
                loadingTask = null
                Logger.info("$logTag loading is finished. Loading canceled. [elapsed = ${getElapsedTime()}ms]")
            }
        }
    }

    override val extras: Bundle get() {
        return adRequester.extras
    }

    override fun getTag(key: Int): Any? {
        return adRequester.getTag(key)
    }

    override val isLoading: Boolean get() {
        return loadingTask != null
    }

    /**
     * Returns false without starting anything if the owner is destroyed or a load is already
     * running. Otherwise it launches exactly one gate, from the cache, Storage or network path,
     * and returns true.
     */
    override fun loadAd(listener: OnAdLoadListener): Boolean {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Logger.error("$logTag owner is destroyed.")
            return false
        }
        if (isLoading) {
            Logger.error("$logTag loading is already started.")
            return false
        }
        Logger.event("Request Focus AD")
        Logger.info("$logTag loading is started.")
        loadStartTime = SystemClock.elapsedRealtime()

        val cached = MediaCache.get(adUnitId) as? CachedFocusAd
        if (cached != null && !cached.isRequestBlocked()) {
            if (Logger.isDebugEnabled) {
                Logger.debug("Focus ad is cached. [id = ${cached.id}]")
            }
            cacheFirst = false
            val gate = ChannelGate()
            gate.setJob(
                CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                    loadWithCache(gate, cached, listener)
                }
            )
            try {
                gate.getChannel().trySend(Unit)
            } catch (e: Exception) {
            }
            gate.takeIf { it.isIdle() }?.let {
                loadingTask = it
            }
            return true
        }
        if (cacheFirst) {
            cacheFirst = false
            val stored = Storage.get(adRequester.context, adUnitId).stored()
            if (stored != null) {
                val ret = tryLoadStoredAd(stored, listener)
                if (ret) {
                    return true
                }
            }
        }

        val gate = ChannelGate()
        gate.setJob(
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                // While cacheManager blocks requests, no network call is made. Any cached ad is
                // used, with NO_AD and "Request is blocked." passed through so a failed image
                // download reports that reason.
                if (cacheManager.isBlocked()) {
                    val cachedAdModel = MediaCache.get(adUnitId) as? CachedFocusAd
                    if (cachedAdModel != null) {
                        if (Logger.isDebugEnabled) {
                            Logger.debug("Request is blocked. Load a cached focus ad.")
                        }
                        loadWithCache(
                            gate,
                            cachedAdModel,
                            listener,
                            errorCode = AdError.NO_AD.errorCode,
                            errorMessage = "Request is blocked."
                        )
                    } else {
                        notifyLoadError(gate, AdError.NO_AD.errorCode, "Request is blocked.", listener)
                    }
                    return@launch
                }
                // The block state is reset before every request that is actually sent.
                cacheManager.reset()

                val response = BaseParser.request(requestHelper, logTag, adRequester)
                when (response) {
                    is AdSuccess -> {
                        val context = adRequester.context
                        val id = response.id
                        // Only the first entry of response.ads is used.
                        val ad = FocusAdContent(
                            context,
                            adUnitId,
                            id,
                            response.ads.first(),
                            response.info,
                            adRequester.eventTracker
                        )

                        // The response info is given to cacheManager, which isBlocked() consults
                        // on later loads, and is also logged through AdLogger.
                        cacheManager.store(response.info)
                        AdLogger.logEvent(context, response.info)
                        if (Logger.isDebugEnabled) {
                            Logger.debug("$logTag receive focus ad. [id = $id] [dsp = ${ad.landingUrl}] [elapsed = ${getElapsedTime()}ms]")
                        }

                        val bitmap = loadBitmap(ad)
                        // If the fresh ad's image cannot be loaded, a previously cached ad is
                        // tried before reporting an error.
                        if (bitmap == null) {
                            val cached = MediaCache.get(adUnitId) as? CachedFocusAd
                            if (cached != null) {
                                if (Logger.isDebugEnabled) {
                                    Logger.debug("Preparing failed. Load a cached focus ad.")
                                }
                                loadWithCache(
                                    gate,
                                    cached,
                                    listener,
                                    errorCode = AdError.NO_AD.errorCode,
                                    errorMessage = "Request is blocked."
                                )
                            } else {
                                notifyLoadError(gate, AdError.NO_AD.errorCode, "Preparing failed.", listener)
                            }
                            return@launch
                        }

                        val lifetime = response.info?.lifetime
                        // Only ads with a positive lifetime are cached and persisted. With a null
                        // or zero lifetime the ad is delivered once and not kept.
                        if (lifetime != null && lifetime > 0L) {
                            registerAd(id, ad, lifetime)
                            Storage.get(context, adUnitId).save(id, response.tracking)
                        }
                        val message = "Focus ad is loaded. [id = $id] [dsp = ${ad.landingUrl}]"
                        notifyLoaded(gate, LoadedFocusAd(ad, bitmap), message, listener)
                    }

                    is AdFailure -> {
                        // For NO_AD, the info is recorded and the MediaCache entry and Storage for
                        // this unit are removed before the cached-ad lookup that follows. Other
                        // error codes keep the cache.
                        if (response.error == AdError.NO_AD) {
                            response.info?.let {
                                cacheManager.store(it)
                                AdLogger.logEvent(adRequester.context, it)
                            }
                            MediaCache.remove(adUnitId)
                            Storage.get(adRequester.context, adUnitId).clear()
                        }
                        val errorCode = response.error.errorCode
                        val message = "Request failed. [e = $errorCode, ${response.message}]"
                        val cached = MediaCache.get(adUnitId) as? CachedFocusAd
                        if (cached != null) {
                            if (Logger.isDebugEnabled) {
                                Logger.debug("Request failed. Load a cached focus ad.")
                            }
                            // The failure's code and message are passed along, so if the cached
                            // ad's image also fails the listener still receives the request's
                            // error code.
                            loadWithCache(gate, cached, listener, errorCode, message)
                        } else {
                            notifyLoadError(gate, errorCode, message, listener)
                        }
                    }
                }
            }
        )
        try {
            gate.getChannel().trySend(Unit)
        } catch (e: Exception) {
        }
        // Same as the cache paths: the gate is tracked only if it is still idle after being
        // signalled.
        gate.takeIf { it.isIdle() }?.let {
            loadingTask = it
        }
        return true
    }

    /**
     * Extras, tags and test mode are all held by adRequester, which sends them with each request.
     */
    override fun putExtra(name: String, value: String?) {
        adRequester.putExtra(name, value)
    }

    override fun setTag(key: Int, tag: Any?) {
        adRequester.setTag(key, tag)
    }

    override fun setTestMode(testMode: Boolean) {
        adRequester.testMode = testMode
    }

}
