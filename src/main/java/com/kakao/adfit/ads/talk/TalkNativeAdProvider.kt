/*
 * Fetches, caches and hands out one feed ad for a single ad unit, tied to a lifecycle owner.
 * load() opens a waiting window, serves a valid in-memory primary ad at once or starts a network
 * request; firstLoad() tries the disk cache first and, unless a window is open, only fills caches.
 * Each request runs in a coroutine tracked by a ChannelGate stored in loading, and
 * onLoadingFinished passes the outcome to showAd, which picks the primary ad, the house ad or a
 * default ad. A separate timer gate, refreshLoading, ends the window after the blocker's delay,
 * and notifyAdLoaded calls the listener at most once per window.
 */
package com.kakao.adfit.ads.talk

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import com.kakao.adfit.actionlog.AdLogs
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.exposure.AdInitializer
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.ChannelGate
import com.kakao.adfit.exposure.ExposureTracker
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.exposure.TimeSource
import com.kakao.adfit.nativead.AdRequest
import com.kakao.adfit.nativead.CacheState
import com.kakao.adfit.nativead.CustomAdAssets
import com.kakao.adfit.nativead.DiskAdCache
import com.kakao.adfit.nativead.FeedAdParser
import com.kakao.adfit.nativead.ImageAsset
import com.kakao.adfit.nativead.ImageContainer
import com.kakao.adfit.nativead.LoadBlocker
import com.kakao.adfit.nativead.MainImageAsset
import com.kakao.adfit.nativead.MemoryAdCache
import com.kakao.adfit.nativead.MotionImageAsset
import com.kakao.adfit.nativead.NativeAd
import com.kakao.adfit.nativead.NativeAd.CustomImage
import com.kakao.adfit.nativead.NativeAd.Image
import com.kakao.adfit.nativead.NativeAd.MotionImage
import com.kakao.adfit.nativead.TalkAd
import com.kakao.adfit.nativead.TalkAdBinder
import com.kakao.adfit.nativead.TalkDefaultAd
import com.kakao.adfit.nativead.TalkNativeAd
import com.kakao.adfit.request.AdFailure
import com.kakao.adfit.request.AdSuccess
import com.kakao.adfit.request.request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

/**
 * Instances come only from create(), which checks its inputs first; the provider then keeps the
 * application context and lifecycle for its whole lifetime.
 */
@ApiVisibility
class TalkNativeAdProvider private constructor(
    context: Context,
    private val lifecycle: Lifecycle,
    private val adUnitId: String
) {
    private val context: Context
    private val logTag: String
    /**
     * Holds every request parameter; the property setters below write into it, so each later
     * request carries their values.
     */
    private val adRequest: AdRequest
    private val requester: FeedAdParser
    /**
     * Decides whether a new request may run and supplies the delay that bounds each waiting
     * window.
     */
    private val loadBlocker: LoadBlocker

    /**
     * Gate of the request that isLoading reports on; only onLoadingStarted sets it and
     * onLoadingFinished clears it, so a back-fill disk read, which never calls onLoadingStarted,
     * does not occupy it.
     */
    private var loading: ChannelGate? = null
    /**
     * Gate of the timer coroutine that ends a waiting window; startWaiting keeps at most one
     * running.
     */
    private var refreshLoading: ChannelGate? = null
    /**
     * Taken from SystemClock.elapsedRealtime and used only for elapsed-time logging.
     */
    private var loadStartTime = 0L
    /**
     * TimeSource time at which load() last opened a waiting window; 0 means no window is open,
     * which is what isWaiting tests.
     */
    private var waitStartTime = 0L

    /**
     * Called from notifyAdLoaded, once per waiting window.
     */
    var adLoadedListener: AdLoadListener? = null

    var duplicateKey: String? = null
        set(value) {
            // Equal values return early, so adRequest is touched only on a real change.
            if (field == value) return
            field = value
            adRequest.setDuplicateKey(value)
        }

    var isTalkPlus: Boolean? = null
        set(value) {
            if (field == value) return
            field = value
            // true and false store istalkplus as Y or N; null removes the key from params.
            when (value) {
                true -> adRequest.params["istalkplus"] = "Y"
                false -> adRequest.params["istalkplus"] = "N"
                null -> adRequest.params.remove("istalkplus")
            }
        }

    var subTabIndex: Int? = null
        set(value) {
            if (field == value) return
            field = value
            // Stored as its decimal string, so 2 becomes "2"; null removes the key.
            if (value != null) {
                adRequest.params["subtabindex"] = value.toString()
            } else {
                adRequest.params.remove("subtabindex")
            }
        }

    private val isWaiting: Boolean
        get() = waitStartTime > 0L

    val isLoading: Boolean
        get() {
            // Copied to a local so the null check and the isActive read see the same gate.
            val loading = this.loading
            return loading != null && loading.isActive
        }

    init {
        this.context = context
        // hashCode tells apart, in the logs, providers that share one ad unit.
        logTag = "TalkNativeAdProvider(\"$adUnitId\")@${hashCode()}"
        adRequest = AdRequest(context).apply {
            setAdUnitId(adUnitId)
            // The condition reports true only while the lifecycle is at least STARTED.
            setEnabledCondition {
                lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }
        }
        requester = FeedAdParser()
        loadBlocker = LoadBlocker(context, adUnitId)

        if (Logger.isDebugEnabled()) {
            Logger.debug("$logTag is created.")
        }
    }

    fun load() {
        // The window opens before any lookup so that every result, even a cache hit returned
        // synchronously, passes the isWaiting check and reaches the listener.
        startWaiting()
        loadAd(0)
    }

    fun firstLoad() {
        // No window is opened here, so results only fill the caches unless a window from an
        // earlier load() is still open.
        loadAd(1)
    }

    // requestType: 0 for load(), 1 for firstLoad()
    private fun loadAd(requestType: Int) {
        when (requestType) {
            0 -> AdLogs.writer.log(adUnitId, "AP001")
            1 -> AdLogs.writer.log(adUnitId, "APF001")
        }
        val primary = MemoryAdCache.getPrimary(adUnitId)
        // A valid primary that is not type three is served at once with no request; a valid
        // type-three primary falls through to a new request but stays cached, so showAd can still
        // return it as a reserved ad.
        if (primary != null) {
            if (primary.isValid) {
                if (!primary.isTypeThree) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("${primary.name} is cached. [id = ${primary.id}] [dsp = ${primary.dsp}]")
                    }
                    when (requestType) {
                        0 -> {
                            AdLogs.writer.log(adUnitId, "AC002")
                            if (!primary.hasDetail) {
                                if (!primary.isImageLoaded) {
                                    AdLogs.writer.log(adUnitId, "AC003")
                                } else {
                                    AdLogs.writer.log(adUnitId, "AC004")
                                }
                            } else {
                                if (!primary.isImageLoaded) {
                                    AdLogs.writer.log(adUnitId, "AC008")
                                } else {
                                    AdLogs.writer.log(adUnitId, "AC009")
                                }
                            }
                        }
                        1 -> AdLogs.writer.log(adUnitId, "ACF002")
                    }
                    notifyAdLoaded(primary, false, "[result = cached ad] [id = ${primary.id}] [dsp = ${primary.dsp}]")
                    return
                }
            } else {
                // For an invalid type-two ad whose image never loaded, a log is written only when
                // it is less than 86,400,000 ms (one day) old.
                if (primary.isTypeTwo && !primary.isImageLoaded) {
                    if (TimeSource.clock().now() - primary.elapsedTime < 86400000L) {
                        if (!primary.hasDetail) {
                            AdLogs.writer.log(adUnitId, "AC001")
                        } else {
                            AdLogs.writer.log(adUnitId, "AC007")
                        }
                    }
                }
                // The stale ad is dropped from both caches; matching on its id keeps a newer ad
                // stored meanwhile from being removed.
                MemoryAdCache.clearPrimaryIfMatches(adUnitId, primary.id)
                DiskAdCache.factory.get(context, adUnitId).clearIfMatches(primary.id)
            }
        }
        // firstLoad consults the disk cache first, while load goes straight to the network.
        if (requestType == 1) {
            loadFromDiskCache()
        } else {
            startLoading(requestType)
        }
    }

    private fun startLoading(requestType: Int) {
        // A destroyed owner stops here without calling showAd, so an open window then ends only
        // when the refresh timer calls retryLoad.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Logger.warn("$logTag owner is destroyed.")
            return
        }
        if (isLoading) {
            Logger.error("$logTag loading is already started.")
            when (requestType) {
                0 -> AdLogs.writer.log(adUnitId, "AP005")
                1 -> AdLogs.writer.log(adUnitId, "APF005")
            }
            return
        }
        // When blocked no request is made; showAd with code 2 serves whatever the caches hold,
        // without animation.
        if (loadBlocker.isBlocked()) {
            when (requestType) {
                0 -> AdLogs.writer.log(adUnitId, "AP004")
                1 -> AdLogs.writer.log(adUnitId, "APF004")
            }
            if (Logger.isDebugEnabled()) {
                Logger.debug("$logTag loading is blocked.")
            }
            showAd(2, false)
            return
        }
        val loading = ChannelGate()
        // Dispatchers.Main.immediate runs the body at once when already on the main thread, so
        // onLoadingStarted can register the gate before launch returns.
        loading.job = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            Logger.verbose("Request BizBoard AD")
            onLoadingStarted(loading)
            // Plain loads pass null for reqType and first loads pass "first", replacing the value
            // left by the previous request.
            adRequest.putParam(
                "reqType", when (requestType) {
                    0 -> null
                    1 -> "first"
                    else -> "unknown"
                }
            )
            when (requestType) {
                0 -> {
                    AdLogs.writer.log(adUnitId, "SR001")
                    AdLogs.writer.log(adUnitId, "AR001")
                }
                1 -> {
                    AdLogs.writer.log(adUnitId, "SRF001")
                    AdLogs.writer.log(adUnitId, "ARF001")
                }
            }
            // The blocker is reset before the request and armed again from the response's adInfo
            // on success or on NO_AD.
            loadBlocker.reset()
            when (val response = requester.request(logTag, adRequest)) {
                is AdSuccess -> {
                    val adId = response.adId
                    // Only the first ad of the response is used.
                    val ad = response.ads.first()
                    val image = ad.imageAsset
                    // An ad without an image asset ends the load with code 3 and is not cached.
                    if (image == null) {
                        AdLogs.writer.log(adUnitId, "SR004")
                        val message = "Unsupported Media type. [id = $adId] [dsp = ${ad.dspId}]"
                        onLoadingFinished(loading, 3, message)
                        return@launch
                    }
                    val adInfo = response.adInfo
                    // Blocking and the exposure report happen before the image loads, so they
                    // stand even if the image later fails.
                    loadBlocker.block(adInfo)
                    ExposureTracker.send(adRequest.context, adInfo)
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("$logTag receive native ad. [id = $adId] [dsp = ${ad.dspId}] [elapsed = ${elapsedSinceLoadStart()}ms]")
                    }
                    // May return a motion, custom or main-image asset; null from any of them fails
                    // the load with code 3.
                    val bitmap = loadImage(ad, image)
                    if (bitmap == null) {
                        AdLogs.writer.log(adUnitId, "SR006")
                        val message = "Image loading failed. [id = $adId] [dsp = ${ad.dspId}]"
                        onLoadingFinished(loading, 3, message)
                        return@launch
                    }
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("$logTag image loading completed. [id = $adId] [dsp = ${ad.dspId}] [elapsed = ${elapsedSinceLoadStart()}ms]")
                    }
                    val talkAd = TalkNativeAd(
                        context,
                        adUnitId,
                        adId,
                        ad,
                        adInfo,
                        response.hasDetail,
                        bitmap,
                        params = adRequest.requestParams
                    )
                    AdLogs.writer.log(adUnitId, "SR002")
                    // House ads go only to the secondary memory slot; other ads go to the primary
                    // slot and to disk with the raw JSON, so a later firstLoad can rebuild them.
                    if (talkAd.isHouseAd) {
                        AdLogs.writer.log(adUnitId, "AR012")
                        MemoryAdCache.putSecondary(adUnitId, talkAd)
                        val message = "House ad is loaded. [id = $adId] [dsp = ${ad.dspId}]"
                        onLoadingFinished(loading, 0, message)
                    } else {
                        AdLogs.writer.log(adUnitId, "AR002")
                        MemoryAdCache.putPrimary(adUnitId, talkAd)
                        DiskAdCache.factory.get(context, adUnitId).save(
                            talkAd.id,
                            response.json,
                            response.hasDetail
                        )
                        val message = "Native ad is loaded. [id = $adId] [dsp = ${ad.dspId}]"
                        onLoadingFinished(loading, 0, message)
                    }
                }

                is AdFailure -> {
                    val errorCode = response.error.errorCode
                    val message = response.message
                    if (Logger.isDebugEnabled()) {
                        Logger.error("$logTag request failed. [error = $errorCode, $message] [elapsed = ${elapsedSinceLoadStart()}ms]")
                    }
                    // NO_AD may carry adInfo that arms the blocker again; other errors only log.
                    // Every failure ends with code 3, after which showAd may still serve a cached
                    // ad.
                    when (errorCode) {
                        AdError.NO_AD.errorCode -> {
                            AdLogs.writer.log(adUnitId, "SR003")
                            response.adInfo?.let { loadBlocker.block(it) }
                        }
                        AdError.INVALID_AD.errorCode -> {
                            AdLogs.writer.log(adUnitId, "SR004")
                        }
                        else -> {
                            AdLogs.writer.log(adUnitId, "SR005")
                        }
                    }
                    onLoadingFinished(loading, 3, message)
                }
            }
        }
        // Any exception thrown by the send is ignored, so the call returns normally.
        try {
            loading.channel.trySend(Unit)
        } catch (e: Exception) {
        }
    }

    private fun loadFromDiskCache() {
        // Falls back to startLoading(1) when there is no stored data, when the state is 2, or when
        // the ad autoplays or lacks an image asset.
        val data = DiskAdCache.factory.get(context, adUnitId).load()
        if (data == null) {
            startLoading(1)
            return
        }
        // Checked after the disk read; a running request stops the method here and the stored data
        // is left in place.
        if (isLoading) {
            Logger.error("$logTag loading is already started.")
            AdLogs.writer.log(adUnitId, "APF005")
            return
        }
        val adId = data.id
        val cacheState = CacheState(data.adInfo, data.timestamp)
        val state = cacheState.state
        // State 2 data is discarded; the log before that is written only when the data is not
        // expired and under one day old, and the range also excludes a negative elapsed value from
        // a clock set back.
        if (state == 2) {
            val elapsed = TimeSource.clock().now() - cacheState.timestamp
            if (!cacheState.isExpired && elapsed in 0L until 86400000L) {
                AdLogs.writer.log(adUnitId, "AC007")
            }
            DiskAdCache.factory.get(context, adUnitId).clearIfMatches(adId)
            startLoading(1)
            return
        }
        val nativeAd = data.nativeAd
        val asset = nativeAd.imageAsset
        if (nativeAd.isAutoPlay || asset == null) {
            DiskAdCache.factory.get(context, adUnitId).clearIfMatches(adId)
            startLoading(1)
            return
        }
        val loading = ChannelGate()
        loading.job = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            // state 0 shows the cached ad now; otherwise a new request runs and the cached ad only back-fills
            val immediate = (state == 0)
            if (immediate) {
                AdLogs.writer.log(adUnitId, "ACF002")
                onLoadingStarted(loading)
            } else {
                // Back-fill: the network request starts first and registers its own gate, so this
                // disk gate is never in loading and its onLoadingFinished call below returns
                // early.
                startLoading(1)
            }
            if (Logger.isDebugEnabled()) {
                Logger.debug("Native ad is cached in the disk-based cache. [id = $adId] [dsp = ${nativeAd.dspId}] [back-fill = ${!immediate}]")
            }
            val bitmap = loadImage(nativeAd, asset)
            if (bitmap == null) {
                val message = "Image loading failed. [id = $adId] [dsp = ${nativeAd.dspId}]"
                onLoadingFinished(loading, 3, message)
                return@launch
            }
            // The disk copy keeps its stored timestamp and view data, which a fresh network ad
            // does not pass.
            val talkAd = TalkNativeAd(
                context,
                adUnitId,
                adId,
                nativeAd,
                data.adInfo,
                data.hasInspectionHeader,
                bitmap,
                data.timestamp,
                data.viewData,
                adRequest.requestParams
            )
            if (Logger.isDebugEnabled()) {
                Logger.debug("Native ad is loaded from disk-based cache. [id = $adId] [dsp = ${talkAd.dsp}] [back-fill = ${!immediate}]")
            }
            if (immediate) {
                MemoryAdCache.putPrimary(adUnitId, talkAd)
                onLoadingFinished(loading, 0, "Native ad is loaded. [id = $adId] [dsp = ${talkAd.dsp}]")
            } else {
                // A back-filled ad is stored only when no valid primary exists. Example: the
                // request finishes with a valid ad before the disk image decodes; getPrimary then
                // returns that ad and the disk ad is dropped, with no showAd call from here.
                val primary = MemoryAdCache.getPrimary(adUnitId)
                if (primary == null || !primary.isValid) {
                    MemoryAdCache.putPrimary(adUnitId, talkAd)
                }
            }
        }
        try {
            loading.channel.trySend(Unit)
        } catch (e: Exception) {
        }
    }

    private fun onLoadingStarted(loading: ChannelGate) {
        this.loading = loading
        loadStartTime = SystemClock.elapsedRealtime()
        Logger.info("$logTag loading is started.")
    }

    private fun onLoadingFinished(loading: ChannelGate, resultCode: Int, message: String) {
        // A finish from a gate that is not the current one, such as a back-fill disk gate, is
        // ignored.
        if (this.loading != loading) return
        this.loading = null
        // hasJob is false when finishing happens before launch returns and assigns the job, as
        // when the body completes inline on the main thread; such results are shown without
        // animation.
        val hasJob = loading.job != null
        loading.complete()
        Logger.info("$logTag loading is finished. $message [elapsed = ${elapsedSinceLoadStart()}ms]")
        showAd(resultCode, isAnimated = hasJob)
    }

    // resultCode: 0 loaded, 1 retry after waiting, 2 blocked, 3 failed
    private fun showAd(resultCode: Int, isAnimated: Boolean) {
        // Does nothing outside a waiting window; the caches already hold the result for a later
        // load().
        if (!isWaiting) return
        when (resultCode) {
            0 -> AdLogs.writer.log(adUnitId, "AP006")
            1 -> AdLogs.writer.log(adUnitId, "AP007")
            2, 3 -> AdLogs.writer.log(adUnitId, "AP008")
        }
        // Order of choice is a valid primary (type three reported as reserved), then the house ad
        // in the secondary slot, then a new TalkDefaultAd, so every call inside a window ends in
        // notifyAdLoaded.
        val ad = MemoryAdCache.getPrimary(adUnitId)
        if (ad != null && ad.isValid) {
            if (!ad.isTypeThree) {
                notifyAdLoaded(ad, isAnimated, "[result = new ad] [id = ${ad.id}] [dsp = ${ad.dsp}]")
                return
            }
            notifyAdLoaded(ad, isAnimated, "[result = reserved ad] [id = ${ad.id}] [dsp = ${ad.dsp}]")
            return
        }
        val house = MemoryAdCache.getSecondary(adUnitId)
        if (house != null) {
            notifyAdLoaded(house, isAnimated, "[result = house ad]")
            return
        }
        notifyAdLoaded(TalkDefaultAd(context, adUnitId), isAnimated, "[result = default ad]")
    }

    private fun notifyAdLoaded(model: TalkAd, isAnimated: Boolean, resultMessage: String) {
        // Waiting is reset before the listener runs, so a listener that calls load() again opens a
        // fresh window and this one reports only once.
        if (isWaiting) {
            val elapsed = TimeSource.clock().now() - waitStartTime
            Logger.info("$logTag waiting is finished. $resultMessage [elapsed = ${elapsed}ms]")
            resetWaiting()
            adLoadedListener?.onAdLoadingFinished(this, TalkAdBinder(context, model), isAnimated)
        }
    }

    private fun startWaiting() {
        // A repeated load() moves the start forward; a running timer reads waitStartTime on each
        // pass, so it picks up the later deadline and no second timer starts.
        waitStartTime = TimeSource.clock().now()
        val current = refreshLoading
        if (current != null && current.isActive) return
        val loading = ChannelGate()
        loading.job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            while (isWaiting) {
                // Example: with a blocker delay of 1,200 and an unchanged waitStartTime, the loop
                // sleeps 500, 500 and 200, then exits; slices of at most 500 let a closed window
                // end the loop early.
                val remaining = waitStartTime + loadBlocker.delay - TimeSource.clock().now()
                if (remaining <= 0L) break
                val period = minOf(remaining, 500L)
                delay(period)
            }
            // Cleared only if the field still points at this gate, so a newer timer's gate is
            // kept.
            if (refreshLoading == loading) {
                refreshLoading = null
            }
            // retryLoad runs only when complete() returns true here and the window is still open;
            // it then serves cached or default ads with code 1.
            if (loading.complete() && isWaiting) {
                retryLoad()
            }
        }
        try {
            loading.channel.trySend(Unit)
        } catch (e: Exception) {
        }
        // keep the gate only while its job is still running
        refreshLoading = if (loading.isActive) loading else null
    }

    private fun resetWaiting() {
        // Cancelling the timer stops it from calling retryLoad for a window that has already
        // ended.
        waitStartTime = 0L
        refreshLoading?.let {
            refreshLoading = null
            it.cancel()
        }
    }

    private fun retryLoad() {
        if (!isWaiting) return
        showAd(1, isAnimated = true)
    }

    private fun elapsedSinceLoadStart(): Long {
        // Meaningful only after onLoadingStarted has set loadStartTime.
        return SystemClock.elapsedRealtime() - loadStartTime
    }

    private suspend fun loadImage(nativeAd: NativeAd, mainImage: Image): ImageAsset? {
        // Video content takes priority over custom images, which take priority over the main
        // image.
        val video = nativeAd.videoContent
        if (video != null) {
            return loadMotionAd(video)
        }
        val custom = nativeAd.customImages
        if (custom != null) {
            return loadCustomAd(custom)
        }
        return loadMainImage(mainImage)
    }

    private suspend fun loadMainImage(mainImage: Image): MainImageAsset? {
        val repo = ImageContainer(adRequest.context)
        // Returns null when the bitmap cannot be loaded.
        val bitmap = repo.load(mainImage.url) ?: return null
        return MainImageAsset(mainImage, bitmap)
    }

    private suspend fun loadMotionAd(motion: MotionImage): MotionImageAsset? {
        // All URLs are preloaded in one batch; single() expects exactly one emitted value, and
        // false fails the whole asset.
        val imageUrls = ArrayList<String>().apply {
            add(motion.video.image!!.url)
            add(motion.backgroundImage.url)
            add(motion.textImage.url)
            motion.objectImages.forEach { image ->
                add(image.url)
            }
        }
        val repo = ImageContainer(adRequest.context)
        return if (repo.preload(imageUrls).single()) {
            val video = repo.getBitmap(motion.video.image!!.url)
            val background = repo.getBitmap(motion.backgroundImage.url)
            val text = repo.getBitmap(motion.textImage.url)
            val objects = ArrayList<Bitmap>().apply {
                for (image in motion.objectImages) {
                    repo.getBitmap(image.url)?.let { bitmap ->
                        add(bitmap)
                    }
                }
            }
            // Every part must decode; the size check catches missing object bitmaps. Example:
            // three object images with one failing leave two bitmaps, 2 != 3, so null is returned.
            if (video != null
                && background != null
                && text != null
                && objects.size == motion.objectImages.size
            ) {
                MotionImageAsset(motion, video, background, text, objects)
            } else {
                null
            }
        } else {
            null
        }
    }

    private suspend fun loadCustomAd(custom: CustomImage): CustomAdAssets? {
        val imageUrls = ArrayList<String>().apply {
            add(custom.backgroundImage.url)
            add(custom.textImage.url)
            // The optional image is loaded only when declared, and once declared it must load for
            // the asset to be built.
            if (custom.optionalImage != null) {
                add(custom.optionalImage.url)
            }
        }
        val repo = ImageContainer(adRequest.context)
        return if (repo.preload(imageUrls).single()) {
            val background = repo.getBitmap(custom.backgroundImage.url)
            val text = repo.getBitmap(custom.textImage.url)
            val optional = custom.optionalImage?.let {
                repo.getBitmap(it.url)
            }
            if (background != null
                && text != null
                && (custom.optionalImage == null || optional != null)
            ) {
                CustomAdAssets(custom, background, text, optional)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun putExtra(name: String, value: String?) {
        // Written straight into the request parameters, so the next request carries it.
        adRequest.putParam(name, value)
    }

    fun setTestMode(enabled: Boolean) {
        adRequest.setTestMode(enabled)
    }

    fun setTag(key: Int, tag: Any?) {
        // Tags live on adRequest, keyed by int, and getTag reads them back from there.
        adRequest.setTag(key, tag)
    }

    fun getTag(key: Int): Any? {
        return adRequest.getTag(key)
    }

    val extras: Bundle
        get() = adRequest.extras

    fun cancelLoading() {
    }

    fun clear() {
    }

    @ApiVisibility
    interface AdLoadListener {
        /**
         * isAnimated is true for results reached through the refresh timer or through a request
         * whose job was assigned, and false for direct cache hits and blocked loads.
         */
        fun onAdLoadingFinished(
            provider: TalkNativeAdProvider,
            binder: TalkNativeAdBinder,
            isAnimated: Boolean
        )
    }

    @ApiVisibility
    companion object {
        /**
         * Throws IllegalStateException when there is no application context or the lifecycle is
         * destroyed, and IllegalArgumentException for a blank id; only after these checks are the
         * shared initializer and log writer set up.
         */
        fun create(context: Context, lifecycle: Lifecycle, adUnitId: String): TalkNativeAdProvider {
            val applicationContext = context.applicationContext
                ?: throw IllegalStateException("Can't create TalkNativeAdProvider before onCreate call.")
            check(lifecycle.currentState != Lifecycle.State.DESTROYED) {
                "Can't create TalkNativeAdProvider after lifecycle destroyed."
            }
            require(adUnitId.isNotBlank()) {
                "Can't create TalkNativeAdProvider with blank adUnitId"
            }
            AdInitializer.instance.initialize(context)
            AdLogs.writer.setup(context)
            return TalkNativeAdProvider(applicationContext, lifecycle, adUnitId)
        }
    }
}
