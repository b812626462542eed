/*
 * Supplies BizBoardContent entirely from bundled resources and fixed constants, with no ad
 * response behind it. Every optional field is null and muting is off. It owns its own AdEvent, and
 * each report method forwards to one of its channels. The class is open so a subclass can add work
 * around those calls.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.kakao.adfit.ads.R
import com.kakao.adfit.common.AdEvent
import com.kakao.adfit.common.ClickRequest

internal open class BizBoardDefaultAd(context: Context, adUnitId: String) : BizBoardContent {

    final override val adUnitId: String = adUnitId

    override val name: String = "BizBoardDefaultAd($adUnitId)"

    /**
     * A null theme loads the drawable without any theme attributes applied.
     */
    override val image: Drawable = context.resources.getDrawable(R.drawable.adfit_talk_bizboard_default_image, null)

    /**
     * Fixed pixel dimensions give a width-to-height ratio of about 3.99 (1029 / 258).
     */
    override val imageWidth: Int = 1029
    override val imageHeight: Int = 258
    override val clickArea: Rect? = null
    override val title: CharSequence = context.getText(R.string.adfit_talk_bizboard_default_description)

    override val landingUrl: String = "https://www.publisher.example/"
    override val adInfoUrl: String = "https://choices.example/optout.do"
    override val feedbackUrl: String? = null

    override val aspectRatio: Float? = null
    /**
     * Each instance gets a new tracker, so two default ads never share event state.
     */
    override val eventTracker: AdEvent = AdEvent()

    // 값은 설정되지만 어디에서도 읽히지 않는다.
    private val enabled: Boolean = true

    override val adInfo: AdView? = null
    override val adType: AdTracker? = null
    override val expiresAt: Long? = null
    override val policyUrl: String? = null
    override val isMuted: Boolean = false

    /**
     * Each report method passes the provider straight to one tracker channel and adds nothing
     * else.
     */
    override fun reportImpression(provider: ClickRequest.Provider) {
        eventTracker.impression.track(provider)
    }

    override fun reportClick(provider: ClickRequest.Provider) {
        eventTracker.click.track(provider)
    }

    override fun reportExposure(provider: ClickRequest.Provider) {
        eventTracker.exposure.track(provider)
    }

    override fun reportVideoEvent(provider: ClickRequest.Provider) {
        eventTracker.video.track(provider)
    }

    /**
     * Empty here; TalkDefaultAd overrides it to send a log after calling this.
     */
    override fun release() {

    }
}
