/*
 * Binds one thumbnail ad to an AdHost view. It loads the thumbnail into a loading-state flow,
 * feeds host callbacks into a VisibilityTracker, and turns measured exposure into impression and
 * click providers on the ad's click event. Construction runs refreshImage, startTracking and start
 * in that order, so loading and exposure subscriptions exist before the controller registers as
 * host listener. applyForegroundState switches the ViewExposureTracker from the attached flag, and
 * release undoes listener, subscriptions and load job.
 */
package com.kakao.adfit.nativead

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import com.kakao.adfit.core.AdHost
import com.kakao.adfit.core.AdLoadResult
import com.kakao.adfit.core.ViewableCondition
import com.kakao.adfit.core.AdSdk
import com.kakao.adfit.core.ClickRequest
import com.kakao.adfit.ads.media.ImageAdLoadingState
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.exposure.ViewExposureTracker
import com.kakao.adfit.exposure.VisibilityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.update

class ImageAdViewController(
    targetView: View,
    private val view: AdHost,
    private val model: NativeAdInfo.ThumbList.Thumb,
    options: ViewableCondition?,
    private val handleOpenLandingPage: (View, String) -> Unit
) : AdHost.AdHostListener {

    /**
     * Only this class writes the loading state; collectors see it read-only through loadingState,
     * starting at Idle.
     */
    private val mutableLoadingState = MutableStateFlow<ImageAdLoadingState>(ImageAdLoadingState.Idle)

    val loadingState: StateFlow<ImageAdLoadingState> = mutableLoadingState.asStateFlow()
    val adUnitId: String = model.title

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; Main.immediate runs launched
     * work at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val viewState = VisibilityTracker(::applyForegroundState)
    /**
     * Without options the exposure threshold is 0.5 of the view's area and the click duration
     * below is 1000 ms.
     */
    private val visibilityTracker = ViewExposureTracker(
        trackId = view.name,
        view = targetView,
        ratioThreshold = options?.visibilityRatio ?: 0.5f,
    )
    private val clickThrottle = ClickTimestamp()
    private val durationMillis = options?.durationMillis ?: 1000L

    /**
     * Holds the running network load so release can cancel it; null after a cache hit, a null url
     * or no load.
     */
    private var loadJob: Job? = null
    /**
     * Start of the current stretch at or above the ratio threshold, in elapsed-realtime ms; 0
     * means nothing is being timed.
     */
    private var lastVisibleTime: Long = 0L

    private var areaObserver: Disposable? = null
    private var timeObserver: Disposable? = null

    init {
        refreshImage()
        startTracking()
        start()
    }

    override fun onAdAttached() {
        viewState.isAttached = view.isAttached
    }

    override fun onSizeChanged() {
        viewState.isForeground = view.width > 0 && view.height > 0
    }

    /**
     * Acts only when host visibility differs from the tracked foreground flag; on becoming visible
     * it also re-reads ratio, id, attachment and size from the host.
     */
    override fun onVisibilityChanged() {
        val isVisible = view.isVisible
        if (viewState.isForeground != isVisible) {
            viewState.setVisible(isVisible)

            if (isVisible) {
                viewState.setRatio(view.visibleRatio)
                viewState.adUnitId = view.id
                viewState.isAttached = view.isAttached
                viewState.isForeground = view.width > 0 && view.height > 0
            }
        }
    }

    override fun onAdStateChanged() {
        viewState.setRatio(view.visibleRatio)
    }

    override fun onAdDataChanged() {
        viewState.adUnitId = view.id
    }

    /**
     * Detaching the listener stops host callbacks from reaching viewState; the loading state keeps
     * its last value.
     */
    fun release() {
        view.listener = null

        areaObserver?.dispose()
        areaObserver = null

        timeObserver?.dispose()
        timeObserver = null

        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Accepts at most one click per 500 ms: after a click at 10_000, one at 10_300 is ignored and
     * one at 10_600 goes through. A stored timestamp later than now also lets the click through.
     */
    fun onClick(v: View) {
        val elapsed = SystemClock.elapsedRealtime()
        if (elapsed - clickThrottle.timestamp > 500 || elapsed - clickThrottle.timestamp < 0) {
            clickThrottle.timestamp = elapsed

            val clickEvent = model.clickEvent

            // Clearing first means an empty request list leaves no provider from an earlier click;
            // requests are sent only when at least one exists.
            clickEvent.requests.provider = null
            clickEvent.requests.items
                .takeIf { it.isNotEmpty() }
                ?.let { requests ->
                    val provider = ClickRequest.ClickRequestProvider {
                        ClickRequest.ClickRequestFactoryHolder.create(
                            adView = view,
                            clickEvent = clickEvent,
                            extraParams = view.adUnitId,
                        )
                    }

                    AdSdk.getInstance(view.context).sendClickRequests(requests, provider, null)
                }

            // The landing page opens on every accepted click, whether or not click requests were
            // sent.
            handleOpenLandingPage(v, model.landingUrl)
        }
    }

    /**
     * Returns a job only when a network load starts. A null url marks Failure; Loading or Success
     * makes the call a no-op, so only Idle or Failure can retry; a cache hit sets Success
     * synchronously.
     */
    private fun loadImage(
        state: MutableStateFlow<ImageAdLoadingState>,
        url: String?,
    ): Job? {
        if (url == null) {
            if (state.value != ImageAdLoadingState.Failure) {
                state.update { ImageAdLoadingState.Failure }
            }
            return null
        }
        val loadingState = state.value
        if (loadingState is ImageAdLoadingState.Loading || loadingState is ImageAdLoadingState.Success) {
            return null
        }
        val cache = AdSdk.getInstance(view.context).imageCache
        val bitmap = cache.getBitmap(url)
        if (bitmap != null) {
            val drawable = BitmapDrawable(view.context.resources, bitmap)
            state.update { ImageAdLoadingState.Success(drawable) }
            return null
        }
        state.update { ImageAdLoadingState.Loading }
        return scope.launch {
            try {
                // single takes the one result the load flow emits and throws if it emits none or
                // several; the catch swallows that and load errors alike.
                val source = cache.load(url).single()
                if (source is AdLoadResult.SuccessResult && isActive) {
                    val drawable = BitmapDrawable(view.context.resources, source.bitmap)
                    state.update { ImageAdLoadingState.Success(drawable) }
                }
            } catch (e: Exception) {
                // NOP
            }
            // A cancelled job leaves the state as it was; any other outcome without Success ends
            // in Failure.
            if (state.value !is ImageAdLoadingState.Success && isActive) {
                state.update { ImageAdLoadingState.Failure }
            }
        }
    }

    fun refreshImage() {
        loadJob = loadImage(mutableLoadingState, model.image.url)
    }

    private fun start() {
        // Registering and then syncing once makes viewState reflect the host's current state
        // without waiting for a callback.
        view.listener = this
        onVisibilityChanged()

        if (Logger2.isEnabled()) {
            if (!viewState.isAttached) {
                Logger2.d("${view.name} is background state.")
            }
        }
    }

    /**
     * Foreground here means attached only; size and visibility are not consulted before writing
     * the exposure tracker's active flag.
     */
    private fun applyForegroundState() {
        val isForeground = viewState.isAttached
        if (Logger2.isEnabled()) {
            if (isForeground) {
                Logger2.d("${view.name} is foreground state.")
            } else {
                Logger2.d("${view.name} is background state.")
            }
        }
        visibilityTracker.active = isForeground
    }

    private fun startTracking() {
        val clickEvent = model.clickEvent

        if (!clickEvent.impressions.isEmpty()) {
            // Sets the impression provider on the first callback with any visible area, then
            // disposes itself so it fires once.
            areaObserver = visibilityTracker.subscribe { ratio ->
                if (ratio > 0f) {
                    areaObserver?.dispose()
                    areaObserver = null

                    clickEvent.impressions.provider = {
                        ClickRequest.ClickRequestFactoryHolder.create(view, clickEvent)
                    }
                }
            }
        }

        if (!clickEvent.clicks.isEmpty()) {
            // The clicks provider needs the ratio to stay at or above the threshold for
            // durationMillis across callbacks. With 0.5 and 1000 ms: 0.6 at 5_000 starts timing,
            // 0.7 at 5_400 waits, 0.6 at 6_100 sets the provider; a 0.3 at 5_800 would restart the
            // wait.
            timeObserver = visibilityTracker.subscribe { ratio ->
                if (ratio >= visibilityTracker.ratioThreshold) {
                    val elapsed = SystemClock.elapsedRealtime()
                    if (lastVisibleTime <= 0) {
                        lastVisibleTime = elapsed
                        return@subscribe
                    }
                    if (elapsed - lastVisibleTime < durationMillis) {
                        return@subscribe
                    }

                    timeObserver?.dispose()
                    timeObserver = null

                    clickEvent.clicks.provider = {
                        ClickRequest.ClickRequestFactoryHolder.create(view, clickEvent)
                    }
                } else {
                    // Falling below the threshold restarts timing from the next qualifying
                    // callback.
                    lastVisibleTime = 0L
                }
            }
        }
    }
}
