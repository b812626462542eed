/*
 * Makes a view a clickable ad-info control that opens a landing URL. Construction sets the
 * description, click listener and accessibility delegate on the view, and onRelease removes the
 * listener and delegate. A click acts only while isActive() holds and a URL exists. It is ignored
 * within 500 ms of the last accepted click stored in the given ClickTimestamp. An accepted click
 * goes to the RWB handler first, then to the supplied callback, and last to an in-app browser
 * activity.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.kakao.adfit.ads.R
import com.kakao.adfit.common.inappbrowser.activity.IABActivity
import com.kakao.adfit.exposure.AccessibilityDelegates
import com.kakao.adfit.exposure.AdFitHelper
import com.kakao.adfit.exposure.Logger2

internal class LandingPageClickListener(
    private val view: View,
    private val landingUrl: String?,
    private val clickCondition: ClickTimestamp,
    private val handleOpenLandingPage: (String) -> Boolean
) : BaseDescriptionBinder(), View.OnClickListener {

    init {
        view.contentDescription = view.resources.getString(R.string.adfit_ad_info_description)
        view.isClickable = true
        view.setOnClickListener(this)
        view.accessibilityDelegate = AccessibilityDelegates.infoClickDelegate
    }

    /**
     * Each fallback runs only when the step before it returned false, so the in-app browser opens
     * only if neither AdFitHelper.openRwbUrl nor handleOpenLandingPage handled the URL.
     */
    private fun openInAppBrowser(context: Context, landingUrl: String) {
        //RWB 체크도 해보고, 안되면 전달받은 URL 열기 함수 콜링
        if (AdFitHelper.openRwbUrl(
                context,
                landingUrl
            ).not() && handleOpenLandingPage(landingUrl).not()
        ) {
            try {
                val intent = IABActivity.newIntent(
                    context, landingUrl
                )
                context.startActivity(intent)
            } catch (e: Exception) {
                // A failed start is only logged, so the click then has no visible effect.
                Logger2.error("Failed to start IABActivity. [error = $e]")
            }
        }
    }

    override fun onRelease() {
        view.setOnClickListener(null)
        view.accessibilityDelegate = null
    }

    override fun onClick(v: View) {
        if (isActive()) {
            val landingUrl = landingUrl ?: return

            val condition = clickCondition
            val now = SystemClock.elapsedRealtime()
            val diff = now - condition.timestamp
            // A click passes when more than 500 ms have gone by, or when the stored time is ahead
            // of now. For example, with a last click at 1000, a click at 1400 (diff 400) is
            // ignored, while one at 1600 (diff 600) opens the page and stores 1600.
            if (diff > 500 || diff < 0) {
                condition.timestamp = now
                openInAppBrowser(v.context, landingUrl)
            }
        }
    }
}
