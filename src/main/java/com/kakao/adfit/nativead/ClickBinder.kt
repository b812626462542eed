package com.kakao.adfit.nativead

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.kakao.adfit.ad.AdEvent
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.exposure.AdFitHelper
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.common.inappbrowser.activity.IABActivity

/**
 * Makes a view open the ad's landing page. Each accepted click is reported (unless the ad is
 * blocked), and clicks within 500 ms of the last accepted one, on any view of the ad, are ignored.
 */
internal class ClickBinder(
    private val view: View,
    private val containerView: View,
    private val landingUrl: String?,
    private val event: AdEvent,
    private val tracking: AdEvent.TrackingEvent,
    private val clickCondition: ClickTimestamp,
    private val handleOpenLandingPage: (String) -> Boolean,
    private val notifyOnClick: (View) -> Unit,
) : BaseDescriptionBinder(), View.OnClickListener {

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (!isActive()) return
        val now = SystemClock.elapsedRealtime()
        val diff = now - clickCondition.timestamp
        if (diff in 0..500) return
        clickCondition.timestamp = now
        if (event.clickRequest.provider != null) {
            tracking.send(ClickRequest.ClickRequestFactoryHolder.create(containerView, event))
        }
        landingUrl?.let { openLandingPage(v.context, it) }
        notifyOnClick(v)
    }

    /**
     * The app's handlers come first; the in-app browser opens only when none of them took the URL.
     */
    private fun openLandingPage(context: Context, url: String) {
        if (AdFitHelper.openRwbUrl(context, url) || handleOpenLandingPage(url)) return
        try {
            context.startActivity(IABActivity.newIntent(context, url))
        } catch (e: Exception) {
            Logger2.error("Failed to start IABActivity. [error = $e]")
        }
    }

    override fun onRelease() {
        view.setOnClickListener(null)
    }
}
