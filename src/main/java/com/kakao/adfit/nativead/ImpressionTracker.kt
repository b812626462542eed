/*
 * Decides when an ad view counts as on screen, drives a ViewExposureTracker from that, and arms
 * the event's request factories once exposure conditions are met. Lifecycle start and stop, window
 * attach and detach, window focus changes and pre-draw visibility checks each update a flag and
 * then call updateVisibility. That method activates the tracker only while all four flags are
 * true. The tracker's visible-ratio subscriptions arm the alpha factory on the first positive
 * ratio and the dwell factory after a long enough run at or above the threshold. release drops
 * every listener and stops the tracker.
 */
package com.kakao.adfit.nativead

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import com.kakao.adfit.ad.AdEvent
import com.kakao.adfit.ad.ViewableCondition
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.common.lifecycle.LifecycleBinder
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.LifecycleCallback
import com.kakao.adfit.exposure.ViewExposureTracker
import com.kakao.adfit.exposure.bindAttachListener
import com.kakao.adfit.exposure.bindPreDrawListener
import com.kakao.adfit.exposure.bindWindowFocusListener

internal class ImpressionTracker(
    private val view: View,
    name: String,
    lifecycle: Lifecycle,
    event: AdEvent,
    impTrackingDwellTimeOverride: Long?,
    imageActivatingRatioOverride: Float?,
    trackImpressionEnabled: Boolean,
) : BaseDescriptionBinder(),
    View.OnAttachStateChangeListener,
    ViewTreeObserver.OnWindowFocusChangeListener,
    ViewTreeObserver.OnPreDrawListener {

    val tracker: ViewExposureTracker
    /**
     * Holds the SystemClock.elapsedRealtime reading from when the ratio first reached the
     * threshold; 0 means no visible run is being timed.
     */
    private var visibleSince = 0L

    /**
     * Required dwell in milliseconds, 1000 when no override is given.
     */
    private val dwellTrackingRequired = impTrackingDwellTimeOverride ?: 1_000L
    private var started = false

    private var dwellTimeSubscription: Disposable? = null
    private var alphaSubscription: Disposable? = null
    private var lifecycleSubscription: Disposable? = null
    private var attachSubscription: Disposable? = null
    private var focusSubscription: Disposable? = null
    private var preDrawSubscription: Disposable? = null

    private var attached = false
    /**
     * True while isEffectivelyVisible last reported the view as visible. Attach and detach reset
     * it to false so the next pre-draw pass recomputes it.
     */
    private var obscured = false
    private var hasWindowFocus = false

    /**
     * Unpacks the optional viewing conditions. A null options object leaves both overrides null,
     * so the defaults of 1000 ms and 0.5 apply.
     */
    constructor(
        view: View,
        name: String,
        lifecycle: Lifecycle,
        event: AdEvent,
        options: ViewableCondition?,
        trackImpressionEnabled: Boolean,
    ) : this(
        view,
        name,
        lifecycle,
        event,
        options?.dwellTimeMillis(),
        options?.visibleRatio(),
        trackImpressionEnabled,
    )

    init {
        val imageActivatingRatio = imageActivatingRatioOverride ?: 0.5f
        tracker = ViewExposureTracker(
            name,
            view,
            imageActivatingRatio,
        )

        // Subscribes only when the alpha event is not yet enabled. The callback disposes its own
        // subscription on the first ratio above zero, so the factory is set once.
        if (!event.alpha().isEnabled()) {
            alphaSubscription = tracker.subscribe { alpha ->
                if (0f < alpha) {
                    alphaSubscription?.dispose()
                    alphaSubscription = null
                    event.alpha().setRequestFactory {
                        ClickRequest.ClickRequestFactoryHolder.create(view, event)
                    }
                }
            }
        }
        if (!event.dwell().isEnabled()) {
            // A ratio at or above the threshold either starts the timer or checks the elapsed
            // time; any lower ratio resets it. For example, with 1000 ms the ratio reaches the
            // threshold at 5000 and visibleSince becomes 5000. A callback at 5600 does nothing,
            // while one at 6000 sets the dwell factory and unsubscribes. Time is checked only when
            // the tracker emits.
            dwellTimeSubscription = tracker.subscribe { visibleRatio ->
                if (visibleRatio >= tracker.ratioThreshold) {
                    val now = SystemClock.elapsedRealtime()
                    if (0 < visibleSince) {
                        if (now - visibleSince >= dwellTrackingRequired) {
                            dwellTimeSubscription?.dispose()
                            dwellTimeSubscription = null
                            event.dwell().setRequestFactory {
                                ClickRequest.ClickRequestFactoryHolder.create(view, event)
                            }
                        }
                    } else {
                        visibleSince = now
                    }
                } else {
                    visibleSince = 0L
                }
            }
        }

        // Only ON_START and ON_STOP are handled; they toggle started, which gates activation.
        lifecycleSubscription = LifecycleBinder.bind(
            lifecycle,
            object : LifecycleCallback<Lifecycle.Event> {
                override fun onNext(next: Lifecycle.Event) {
                    when (next) {
                        Lifecycle.Event.ON_START -> {
                            started = true
                            updateVisibility()
                        }

                        Lifecycle.Event.ON_STOP -> {
                            started = false
                            updateVisibility()
                        }
                        else -> { /* no-op */ }
                    }
                }
            }
        )

        attachSubscription = view.bindAttachListener(this)
        // An already attached view gets no attach callback, so attach handling runs directly here.
        // Invalidating a visible view requests a draw, so onPreDraw runs and can set the
        // visibility flag.
        if (view.isAttachedToWindow) {
            onViewAttachedToWindow(view)
            if (view.visibility == View.VISIBLE) {
                view.invalidate()
            }
        }
    }

    // Walks up the hierarchy; visible only if every view up to the root is VISIBLE with alpha > 0.
    private fun isEffectivelyVisible(view: View): Boolean {
        var current: View = view

        // Returns false at the first view that is not VISIBLE or has alpha of zero or less. It
        // returns true on reaching a parent that is not a View, the top of the view hierarchy.
        while (current.visibility == View.VISIBLE && !(current.alpha <= 0f)) {
            val parent = current.parent

            if (parent !is View) {
                return true
            }

            current = parent
        }

        return false
    }

    /**
     * Activates the tracker only while the binder is bound, the lifecycle is started, the view is
     * attached and effectively visible, and its window has focus.
     */
    private fun updateVisibility() {
        // Does nothing until the base binder reports bound.
        if (!isBound()) return
        tracker.setActive(started && attached && obscured && hasWindowFocus)
    }

    override fun release() {
        alphaSubscription?.dispose(); alphaSubscription = null
        dwellTimeSubscription?.dispose(); dwellTimeSubscription = null
        lifecycleSubscription?.dispose(); lifecycleSubscription = null
        attachSubscription?.dispose(); attachSubscription = null
        focusSubscription?.dispose(); focusSubscription = null
        preDrawSubscription?.dispose(); preDrawSubscription = null
        tracker.setActive(false)
    }

    override fun onPreDraw(): Boolean {
        if (attached) {
            val isVisible = isEffectivelyVisible(view)

            // Acts only when visibility changes. Becoming visible posts the update to the view's
            // queue so activation runs after this draw pass; becoming hidden deactivates at once.
            if (isVisible != obscured) {
                obscured = isVisible
                if (isVisible) {
                    view.post { updateVisibility() }
                } else {
                    updateVisibility()
                }
            }
        }

        // Returning true lets the current draw proceed.
        return true
    }

    override fun onViewAttachedToWindow(v: View) {
        attached = true
        obscured = false
        hasWindowFocus = v.hasWindowFocus()
        // Disposing any earlier binding first keeps a repeated attach from registering the
        // listener twice.
        focusSubscription?.dispose()
        focusSubscription = v.bindWindowFocusListener(this)

        preDrawSubscription?.dispose()
        preDrawSubscription = v.bindPreDrawListener(this)

        updateVisibility()
    }

    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        obscured = false
        hasWindowFocus = false
        focusSubscription?.dispose()
        focusSubscription = null

        preDrawSubscription?.dispose()
        preDrawSubscription = null

        // With attached now false, this deactivates the tracker whenever the binder is bound.
        updateVisibility()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Focus changes while detached are ignored, since attach reads the current focus itself.
        if (!attached) return
        if (hasWindowFocus != hasFocus) {
            hasWindowFocus = hasFocus
            updateVisibility()
        }
    }
}
