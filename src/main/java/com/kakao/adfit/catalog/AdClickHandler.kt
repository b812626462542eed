/*
 * Handles clicks on a native ad item view and sends click tracking requests based on how much of
 * the view is visible. On construction it registers itself as the AdHost listener and builds a
 * ViewExposureTracker. It then subscribes up to two one-shot listeners, each of which creates a
 * ClickRequest through its condition. The AdHost callbacks feed a VisibilityTracker, and its
 * foreground result switches exposure tracking on and off. onViewClicked debounces clicks, opens
 * the landing URL and hands a request provider to the event's queue, and dispose releases the
 * listener and both subscriptions.
 */
package com.kakao.adfit.catalog

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.View
import com.kakao.adfit.ad.AdHost
import com.kakao.adfit.ad.ViewableCondition
import com.kakao.adfit.network.AdSdk
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.common.inappbrowser.activity.IABActivity
import com.kakao.adfit.exposure.AdFitHelper
import com.kakao.adfit.exposure.DeviceUtils
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.exposure.ViewExposureTracker
import com.kakao.adfit.exposure.VisibilityTracker
import com.kakao.adfit.nativead.ClickTimestamp
import com.kakao.adfit.nativead.NativeAdInfo

internal class AdClickHandler(
    targetView: View,
    private val view: AdHost,
    private val model: NativeAdInfo.ItemList.Item,
    options: ViewableCondition?,
    private val clickCondition: ClickTimestamp,
    private val handleOpenLandingPage: (landingUrl: String) -> Boolean,
    private val notifyOnClick: (view: View) -> Unit,
) : AdHost.Callback, Disposable {

    /**
     * Recomputes the foreground state whenever one of the AdHost callbacks below pushes a flag
     * into this checker.
     */
    private val foregroundChecker = VisibilityTracker {
        updateForegroundState()
    }

    private val visibilityTracker: ViewExposureTracker

    /**
     * Dwell time at or above the ratio threshold that the area condition requires. It is 1000 ms
     * when no options are given, and the threshold itself then defaults to 0.5.
     */
    private val minVisibleDuration: Long

    /**
     * Elapsed-realtime start of the current above-threshold stretch, or 0 when none is in
     * progress.
     */
    private var visibleStartTime = 0L

    private var visibilityDisposable: Disposable? = null

    private var areaDisposable: Disposable? = null

    private var disposed = false

    override fun isDisposed(): Boolean = disposed

    init {
        visibilityTracker = ViewExposureTracker(
            trackerName = view.getName(),
            targetView = targetView,
            ratioThreshold = options?.visibleRatio() ?: 0.5f,
        )
        minVisibleDuration = options?.dwellTimeMillis() ?: 1000L
        model.clickEvent.let { event ->
            if (!event.visibilityCondition.isNone) {
                // One-shot: the first report with any nonzero ratio disposes this subscription
                // before running the visibility condition.
                visibilityDisposable = visibilityTracker.subscribe { ratio ->
                    if (ratio > 0f) {
                        visibilityDisposable?.dispose()
                        visibilityDisposable = null
                        event.visibilityCondition.onVisible {
                            ClickRequest.create(view, event)
                        }
                    }
                }
            }
            if (!event.areaCondition.isNone) {
                // Fires once the view has stayed above the threshold for minVisibleDuration.
                areaDisposable = visibilityTracker.subscribe { ratio ->
                    val threshold = visibilityTracker.ratioThreshold
                    // With threshold 0.5 and 1000 ms, ratio 0.6 at t=5000 only records the start,
                    // and a report at 5800 returns early. A report at 6100 disposes the
                    // subscription and runs the area condition. A drop below 0.5 in between resets
                    // the start, so firing always needs a later report after the first one above
                    // threshold.
                    if (ratio >= threshold) {
                        val now = SystemClock.elapsedRealtime()
                        if (visibleStartTime <= 0L) {
                            visibleStartTime = now
                            return@subscribe
                        }
                        if (now - visibleStartTime < minVisibleDuration) {
                            return@subscribe
                        }
                        areaDisposable?.dispose()
                        areaDisposable = null
                        event.areaCondition.onVisible {
                            ClickRequest.create(view, event)
                        }
                    } else {
                        visibleStartTime = 0L
                    }
                }
            }
        }
        // Registering and then calling onWindowVisibilityChanged seeds the checker with the
        // current attach state and, if the view is attached, every other flag, without waiting for
        // a callback.
        view.setListener(this)
        onWindowVisibilityChanged()

        if (!foregroundChecker.isForeground()) {
            Logger2.debug("${view.getName()} is background state.")
        }
    }

    private fun updateForegroundState() {
        val isForeground = foregroundChecker.isForeground()

        if (isForeground) {
            Logger2.debug("${view.getName()} is foreground state.")
        } else {
            Logger2.debug("${view.getName()} is background state.")
        }

        // Exposure tracking follows the checker's foreground result.
        visibilityTracker.setActive(isForeground)
    }

    override fun onAttachStateChanged() {
        foregroundChecker.setWindowVisible(view.isWindowVisible())
    }

    override fun onVisibilityChanged() {
        foregroundChecker.setForeground(view.isVisible())
    }

    override fun onWindowFocusChanged() {
        foregroundChecker.setFocused(view.hasWindowFocus())
    }

    override fun onLayoutChanged() {
        foregroundChecker.setSizeValid(view.measuredWidth() > 0 && view.measuredHeight() > 0)
    }

    override fun onWindowVisibilityChanged() {
        val isAttached = view.isAttached()

        // Acts only when the attach state really changes. On attach it refreshes the other four
        // flags, since they may have changed while the view was detached.
        if (foregroundChecker.isAttached() != isAttached) {
            foregroundChecker.setAttached(isAttached)

            if (isAttached) {
                foregroundChecker.setForeground(view.isVisible())
                foregroundChecker.setFocused(view.hasWindowFocus())
                foregroundChecker.setWindowVisible(view.isWindowVisible())
                foregroundChecker.setSizeValid(view.measuredWidth() > 0 && view.measuredHeight() > 0)
            }
        }
    }

    fun onViewClicked(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A gap of 0 to 500 ms since the stored time drops the click, but a negative gap does not.
        // The stored time lives in the passed-in ClickTimestamp object.
        val elapsed = now - clickCondition.timestamp
        // Ignore repeated clicks within 500 ms.
        if (elapsed <= 500L && elapsed >= 0L) {
            return
        }
        clickCondition.timestamp = now
        val context = v.context
        val landingUrl = appendQueryParameters(model.landingUrl, v)

        // The landing page opens before any tracking request is parked or sent.
        openInAppBrowser(context, landingUrl)

        val clickRequestProvider: ClickRequest.Provider = ClickRequest.Provider {
            ClickRequest.create(view, model.clickEvent)
        }

        // With no pending requests, the provider is only parked on the queue. Otherwise the
        // queue's provider is cleared and the pending requests go to AdSdk along with this
        // provider.
        if (model.clickEvent.requestQueue.pendingRequests.isEmpty()) {
            model.clickEvent.requestQueue.setProvider(clickRequestProvider)
        } else {
            model.clickEvent.requestQueue.setProvider(null)
            dispatchClickEvent(context, clickRequestProvider)
        }

        notifyOnClick(v)
    }

    private fun appendQueryParameters(url: String, view: View): String {
        // Only URLs containing this text get parameters. b is F when the view is shown and B
        // otherwise, and r is R when DeviceUtils reports restricted and N otherwise. Any exception
        // is logged and the original URL is returned.
        if (!url.contains("click-tracker.example")) {
            return url
        }
        try {
            val uri = Uri.parse(url)
            val newUrl = uri.buildUpon()
                .appendQueryParameter("b", if (view.isShown) "F" else "B")
                .appendQueryParameter("r", if (DeviceUtils.isRestricted(view.context)) "R" else "N")
                .build()
                .toString()

            return newUrl

        } catch (e: Exception) {
            Logger2.error("Failed to append query parameters. [error = $e]")
        }
        return url
    }

    private fun openInAppBrowser(context: Context, url: String) {
        // Tried in order, the first success ends the chain: openRwbUrl, then the caller's
        // handleOpenLandingPage, then the in-app browser activity, whose start failure is only
        // logged.
        if (AdFitHelper.openRwbUrl(context, url)) {
            return
        }
        if (handleOpenLandingPage(url)) {
            return
        }
        try {
            val intent = IABActivity.newIntent(context, url)
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger2.error("Failed to start IABActivity. [error = $e]")
        }
    }

    private fun dispatchClickEvent(context: Context, clickRequestProvider: ClickRequest.Provider) {
        val instance: AdSdk = AdSdk.getInstance(context)
        instance.enqueue(model.clickEvent.requestQueue.pendingRequests, clickRequestProvider, null)
    }

    override fun dispose() {
        // Repeated calls return here, so the listener and subscriptions are released once.
        if (disposed) {
            return
        }
        disposed = true
        view.setListener(null)
        visibilityDisposable?.dispose()
        visibilityDisposable = null
        areaDisposable?.dispose()
        areaDisposable = null
    }
}
