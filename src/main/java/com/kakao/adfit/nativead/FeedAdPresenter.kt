/*
 * Presents one feed native ad inside a host view. It loads the profile and background images into
 * state flows the UI can collect. It also tracks whether the host is in the foreground and
 * visible, and turns that into exposure and viewable-duration reports sent through the ad's
 * tracker queues. The host calls the AdHost.Listener methods as its state changes, and these feed
 * a VisibilityTracker whose callback switches the exposure meter on or off and informs an optional
 * foreground listener. Clicks are throttled, then queued or dispatched, and then open the landing
 * page; everything started in init stays live until dispose.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.View
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.ImageAdLoadingState
import com.kakao.adfit.common.inappbrowser.activity.IABActivity
import com.kakao.adfit.core.AdHost
import com.kakao.adfit.core.AdLoadResult
import com.kakao.adfit.core.ViewableCondition
import com.kakao.adfit.core.AdSdk
import com.kakao.adfit.core.ClickRequest
import com.kakao.adfit.exposure.AdFitHelper
import com.kakao.adfit.exposure.DeviceUtils
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.exposure.VisibilityTracker
import com.kakao.adfit.exposure.ViewExposureTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.update

internal class FeedAdPresenter(
    targetView: View,
    private val view: AdHost,
    val model: FeedNativeAd,
    val extra: Map<*, *>,
    options: ViewableCondition?,
    private val handleOpenLandingPage: (String) -> Boolean,
    private val notifyOnClick: (View) -> Unit
) : AdHost.Listener {
    /**
     * Backing state for the two images; each starts Idle, and loadImageInto moves it to Loading,
     * Success or Failure.
     */
    private val profileImageStateFlow =
        MutableStateFlow<ImageAdLoadingState>(ImageAdLoadingState.Idle)
    private val backgroundImageStateFlow =
        MutableStateFlow<ImageAdLoadingState>(ImageAdLoadingState.Idle)
    val profileImage = profileImageStateFlow.asStateFlow()
    val backgroundImage = backgroundImageStateFlow.asStateFlow()
    /**
     * DEFAULT ads show a fixed localized description from resources; every other type shows the
     * ad's own CTA text.
     */
    val description: String = when (model.type) {
        FeedNativeAd.Type.DEFAULT -> targetView.context.getString(R.string.adfit_talk_bizboard_default_description)
        else -> model.ctaText
    }


    private var foregroundListener: ((Boolean) -> Unit)? = null

    /**
     * Main.immediate keeps image-state updates on the main thread; SupervisorJob keeps one failed
     * image load from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The tracker's callback is dispatchForegroundState, the only path by which visibility reaches
     * the exposure meter and the foreground listener.
     */
    private val visibilityTracker = VisibilityTracker(::dispatchForegroundState)
    /**
     * Without options, a view counts as exposed at half its area (0.5) and must stay so for 1000
     * ms for the duration report.
     */
    private val exposureMeter = ViewExposureTracker(
        view.name,
        targetView,
        options?.visibilityRatio ?: 0.5f
    )
    private val clickThrottle = ClickTimestamp()
    private val exposureDuration = options?.durationMillis ?: 1000L
    private var durationHandle: Disposable? = null
    private var visibilityHandle: Disposable? = null
    /**
     * Elapsed-realtime when the view first met the ratio threshold in the current run; 0 means not
     * currently counting.
     */
    private var visibleSince = 0L

    /**
     * Meter subscriptions are registered before startTracking registers the host listener and
     * pushes the first visibility state.
     */
    init {
        refreshImages()
        setupViewabilityObservers()
        startTracking()
    }

    /**
     * Cancelling the scope stops pending image loads, and the isActive checks inside them skip any
     * late state update.
     */
    fun dispose() {
        scope.cancel()
        view.setListener(null)
        visibilityHandle?.dispose()
        visibilityHandle = null
        durationHandle?.dispose()
        durationHandle = null
    }
    /**
     * Acts only when the host's foreground flag differs from the tracker's. On becoming foreground
     * it copies extras, tracking name, visibility and size into the tracker, so the tracker
     * matches the host at that moment; on leaving foreground only the flag changes.
     */
    override fun refreshForegroundState() {
        val currentForeground = view.isForeground
        if (visibilityTracker.isForeground != currentForeground) {
            visibilityTracker.isForeground = currentForeground
            if (currentForeground) {
                visibilityTracker.setExtras(view.getExtras())
                visibilityTracker.setTrackingName(view.getTrackingName())
                visibilityTracker.setVisible(view.isVisible)
                visibilityTracker.setSizeValid(view.width > 0 && view.height > 0)
            }
        }
    }

    /**
     * A new listener is called at once with the current visibility rather than waiting for the
     * next change; passing the same listener again does nothing, and null just detaches.
     */
    fun setForegroundListener(listener: ((Boolean) -> Unit)?) {
        if (foregroundListener != listener) {
            foregroundListener = listener
            listener?.invoke(visibilityTracker.isVisible)
        }
    }

    /**
     * Returns a Job only when a network load starts. A null or empty URL goes straight to Failure,
     * and a load already Loading or Success is left alone so repeated refreshes don't restart it.
     * A memory-cache hit becomes Success synchronously.
     */
    private fun loadImageInto(flow: MutableStateFlow<ImageAdLoadingState>, url: String?) : Job? {
        if(url.isNullOrEmpty()) {
            if(flow.value != ImageAdLoadingState.Failure) {
                flow.update { ImageAdLoadingState.Failure }
            }
            return null
        }
        val state = flow.value
        if (state is ImageAdLoadingState.Loading || state is ImageAdLoadingState.Success) {
            return null
        }
        val cache = AdSdk.getInstance(view.context).imageCache
        val memoryCached = cache.getCached(url)
        if (memoryCached != null) {
            val drawable = BitmapDrawable(view.context.resources, memoryCached)
            flow.update { ImageAdLoadingState.Success(drawable) }
            return null
        }
        // Loading is set before launching so a refresh during the fetch hits the early return
        // above.
        flow.update { ImageAdLoadingState.Loading }
        val loadJob = scope.launch {
            try {
                // single() waits for exactly one emission from the cache's flow; any exception
                // here falls through to the Failure step below.
                val result = cache.loadAsync(url).single()
                if (result is AdLoadResult.SuccessResult && isActive) {
                    val drawable = BitmapDrawable(view.context.resources, result.bitmap)
                    flow.update { ImageAdLoadingState.Success(drawable) }
                }
            } catch (e: Exception) {
                // 실패 상태는 아래에서 반영함
            }
            // Anything short of Success, such as a non-success result, becomes Failure unless the
            // scope was cancelled.
            if (flow.value !is ImageAdLoadingState.Success && isActive) {
                flow.update { ImageAdLoadingState.Failure }
            }
        }
        return loadJob
    }

    fun onAdClick(
        v: View,

    ) {
        // Clicks 0 to 500 ms after the last accepted one are dropped. If the last click was
        // accepted at 10,000, a click at 10,400 gives 400 and is ignored, while one at 10,600
        // gives 600 and proceeds; a negative gap also proceeds.
        val current = SystemClock.elapsedRealtime()
        val lastTime = clickThrottle.timestamp
        val duration = current - lastTime
        // 500ms 이내의 중복 클릭은 무시함
        if (duration <= 500 && duration >= 0) {
            return
        }
        clickThrottle.timestamp = current
        val provider = ClickRequest.ClickRequestProvider {
            ClickRequest.ClickRequestFactoryHolder.create(
                view = this.view,
                tracker = model.tracker,
                clickInfo = this.view.getClickInfo(),
            )
        }
        // With no queued click requests, the provider is only stored as the pending request.
        // Otherwise the pending slot is cleared and the queued requests are dispatched with this
        // provider; the landing page opens in both cases.
        if (model.tracker.clickQueue.requests.isEmpty()) {
            model.tracker.clickQueue.request = provider // 대기 요청으로 저장함
        } else {
            model.tracker.clickQueue.request = null  // 대기 요청은 폐기함
            dispatchClickRequest(v.context, provider) // 바로 발송
        }
        openLandingPage(
            v,
            model.subtitle
        )
    }
    /**
     * Decorates the URL, opens it, and then reports the click to the owner through notifyOnClick.
     */
    fun openLandingPage(v: View, landingUrl: String) {
        val decoratedUrl = appendTrackingParams(landingUrl, v)
        openInAppBrowser(v.context, decoratedUrl)
        notifyOnClick(v)
    }

    /**
     * Only URLs containing the checked host marker are changed. b is F when the view is shown and
     * B otherwise, and r is R under limited ad tracking and N otherwise. If building the URI
     * throws, the URL is returned unchanged.
     */
    private fun appendTrackingParams(url: String, view: View): String {
        if (!url.contains("analytics.ad.example")) {
            return url
        }
        return try {
            val builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("b", if (view.isShown) "F" else "B")
                .appendQueryParameter(
                    "r",
                    if (DeviceUtils.isLimitedTracking(view.context)) "R" else "N"
                )
                .build()
            builder.toString()
        } catch (e: Exception) {
            Logger.warn("Failed to append query parameters. [error = $e]")
            url
        }

    }
    /**
     * openRwbUrl is tried first, then the owner's handleOpenLandingPage, and the first to return
     * true ends it. Only if both decline is the in-app browser started, and a start failure is
     * logged, not thrown.
     */
    private fun openInAppBrowser(context: Context, url: String) {
        if (AdFitHelper.openRwbUrl(context, url) || handleOpenLandingPage.invoke(url)) {
            return
        }
        try {
            context.startActivity(
                IABActivity.createIntent(
                    context = context, url = url
                )
            )
        } catch (e: Exception) {
            Logger.warn("Failed to start IABActivity. [error = $e]")
        }
    }

    /**
     * Hands the tracker's queued click requests plus the current provider to the SDK in one
     * dispatch call.
     */
    private fun dispatchClickRequest(
        context: Context,
        requestProvider: ClickRequest.ClickRequestProvider
    ) {
        AdSdk.getInstance(context).dispatch(
            requests = model.tracker.clickQueue.requests,
            currentRequest = requestProvider,
            customParser = null,
        )

    }

    /**
     * The debug line covers a view that starts hidden, where no change callback may log it.
     */
    private fun startTracking() {
        view.setListener(this)
        refreshForegroundState()
        if (Logger.config.enabled && !visibilityTracker.isVisible) {
            Logger.debug("${view.name} is background state.")
        }
    }

    /**
     * The exposure meter only measures while visible, and the foreground listener gets the same
     * value.
     */
    private fun dispatchForegroundState() {
        val visible = visibilityTracker.isVisible
        if (Logger.config.enabled) {
            if (visible) {
                Logger.debug("${view.name} is foreground state.")
            } else {
                Logger.debug("${view.name} is background state.")
            }
        }
        exposureMeter.setActive(visible)
        foregroundListener?.invoke(visible)

    }

    private fun setupViewabilityObservers() {
        val tracker = model.tracker

        if (!tracker.exposureQueue.isEmpty) {
            // Sends once on the first positive ratio, then unsubscribes so later ratios are
            // ignored.
            visibilityHandle = exposureMeter.subscribe { ratio ->
                if (ratio > 0f) {
                    visibilityHandle?.dispose()
                    visibilityHandle = null
                    tracker.exposureQueue.send {
                        ClickRequest.ClickRequestFactoryHolder.create(view, tracker)
                    }
                }
            }
        }

        if (!tracker.durationQueue.isEmpty) {
            // Counts continuous time at or above the threshold, checked only when the meter
            // reports a ratio. With 1000 ms, a report at 5,000 starts the count, one at 5,600 does
            // nothing, and one at 6,200 sends and unsubscribes. Any report below the threshold
            // resets the start to 0.
            durationHandle = exposureMeter.subscribe { ratio ->
                when {
                    ratio >= exposureMeter.ratioThreshold -> {
                        val now = SystemClock.elapsedRealtime()
                        if (visibleSince <= 0) {
                            visibleSince = now
                        } else if (now - visibleSince >= exposureDuration) {
                            durationHandle?.dispose()
                            durationHandle = null
                            tracker.durationQueue.send {
                                ClickRequest.ClickRequestFactoryHolder.create(view, tracker)
                            }
                        }
                    }

                    else -> visibleSince = 0L
                }
            }
        }
    }

    /**
     * Repeat calls leave images already Loading or Success untouched, so only Idle or failed
     * images are fetched again.
     */
    fun refreshImages() {
        refreshBackgroundImage()
        refreshProfileImage()
    }
    /**
     * A VideoMedia with an empty URL on a DEFAULT ad gets the bundled default drawable unless a
     * Success image is already set. A VideoSource uses its thumbnail URL, and any other info
     * leaves the URL null, which ends in Failure.
     */
    fun refreshBackgroundImage() {
        val info = model.appInfo
        var url: String? = null
        if (info is NativeAdInfo.VideoMedia) {
            url = info.url
            if (url.isEmpty() && model.type == FeedNativeAd.Type.DEFAULT) {
                if(backgroundImageStateFlow.value !is ImageAdLoadingState.Success) {
                    val d = view.context.resources.getDrawable(R.drawable.adfit_feedad_default_image, null)
                    backgroundImageStateFlow.update {
                        ImageAdLoadingState.Success(d)
                    }
                }
                return
            }
        } else if (info is NativeAdInfo.VideoSource) {
            url = info.thumbnail?.url
        }
        loadImageInto(backgroundImageStateFlow, url)
    }
    /**
     * A missing video or URL results in Failure for the profile image.
     */
    fun refreshProfileImage() {
        val image = model.video
        loadImageInto(profileImageStateFlow, image?.url)
    }

    /**
     * Each of the four update callbacks forwards one changed host property to the visibility
     * tracker.
     */
    override fun updateVisibleFlag() {
        visibilityTracker.setVisible(view.isVisible)
    }

    override fun updateTrackingState() {
        visibilityTracker.setTrackingName(view.getTrackingName())
    }

    /**
     * Zero in either dimension, for example 0 x 250, marks the size invalid.
     */
    override fun updateSizeState() {
        visibilityTracker.setSizeValid(view.width > 0 && view.height > 0)
    }

    override fun updateExtras() {
        visibilityTracker.setExtras(view.getExtras())
    }
}
