package com.kakao.adfit.d

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.kakao.adfit.ads.search.BrandSearchAdBinder
import com.kakao.adfit.ads.search.BrandSearchAdLayout
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.ViewExposureTracker
import com.kakao.adfit.n.AdLogger

/**
 * One binder bound to one layout: renders the ad, handles its clicks and reports its exposure.
 *
 * The impression is reported once, the first time any part of the container is seen. The viewable
 * impression is reported once, after the visible share has stayed at or above the ratio threshold
 * (half by default) for the dwell time (one second by default) without a break.
 */
internal class BrandSearchAdBinding(
    private val binder: BrandSearchAdBinder,
    val layout: BrandSearchAdLayout,
    private val lifecycle: Lifecycle,
    private val nativeAd: NativeAd,
    private val renderer: NativeAdRenderer,
) : View.OnAttachStateChangeListener, LifecycleEventObserver {
    private val name = "BrandSearchAdBinding(\"${nativeAd.adUnitId}\")@${hashCode()}"
    private val containerView = layout.containerView
    private val ratioThreshold = nativeAd.options.visibleRatio ?: 0.5f
    private val tracker = ViewExposureTracker(name, containerView, ratioThreshold)
    private val dwellTimeMillis = nativeAd.options.dwellTimeMillis ?: 1_000L

    private var impressionSent = false
    private var viewableSent = false
    private var visibleSince = 0L
    private var exposureSubscription: Disposable? = null
    private val clickListener = View.OnClickListener { onClick(it) }

    init {
        renderer.render(layout)
        if (layout.containerViewClickable) {
            containerView.setOnClickListener(clickListener)
        }
        layout.titleView?.setOnClickListener(clickListener)
        layout.bodyView?.setOnClickListener(clickListener)
        layout.profileIconView?.setOnClickListener(clickListener)
        layout.profileNameView?.setOnClickListener(clickListener)
        layout.callToActionButtons?.forEach { it.setOnClickListener(clickListener) }

        exposureSubscription = tracker.subscribe { ratio -> onExposure(ratio) }
        containerView.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
        updateActive()
    }

    private fun onExposure(ratio: Float) {
        if (ratio > 0f && !impressionSent) {
            impressionSent = true
            AdLogger.info("$name impression.")
            AdTracker.send("impression", nativeAd.impressionUrls)
        }
        if (viewableSent) return
        if (ratio >= ratioThreshold) {
            val now = SystemClock.elapsedRealtime()
            if (visibleSince == 0L) {
                visibleSince = now
            } else if (now - visibleSince >= dwellTimeMillis) {
                viewableSent = true
                AdLogger.info("$name viewable impression.")
                AdTracker.send("viewable", nativeAd.viewableUrls)
            }
        } else {
            visibleSince = 0L
        }
        if (impressionSent && viewableSent) {
            exposureSubscription?.dispose()
            exposureSubscription = null
        }
    }

    private fun onClick(view: View) {
        AdLogger.info("$name is clicked.")
        AdTracker.send("click", nativeAd.clickUrls)
        val clickListener = binder.adClickListener
        if (clickListener != null) {
            clickListener.onAdClicked(binder, view)
            return
        }
        val landingUrl = nativeAd.landingUrl ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AdLogger.warn("$name can't open the landing page: $landingUrl")
        }
    }

    /**
     * Exposure is measured only while the owner is started and the container is attached.
     */
    private fun updateActive() {
        tracker.setActive(
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && containerView.isAttachedToWindow
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        updateActive()
    }

    override fun onViewAttachedToWindow(v: View) {
        updateActive()
    }

    override fun onViewDetachedFromWindow(v: View) {
        updateActive()
    }

    fun unbind() {
        exposureSubscription?.dispose()
        exposureSubscription = null
        tracker.setActive(false)
        lifecycle.removeObserver(this)
        containerView.removeOnAttachStateChangeListener(this)
        renderer.cancel()
        if (layout.containerViewClickable) {
            containerView.setOnClickListener(null)
            containerView.isClickable = false
        }
        layout.titleView?.setOnClickListener(null)
        layout.bodyView?.setOnClickListener(null)
        layout.profileIconView?.setOnClickListener(null)
        layout.profileNameView?.setOnClickListener(null)
        layout.callToActionButtons?.forEach { it.setOnClickListener(null) }
    }
}
