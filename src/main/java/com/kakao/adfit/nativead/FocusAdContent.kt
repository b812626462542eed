/*
 * Builds two trackers from a FocusAd2. One belongs to the trigger, held in adContent, and the
 * other to the full ad, held in eventTracker, and both use one RequestLogger. The secondary
 * constructor runs the primary one first and then moves any recorded wall-clock timestamps onto
 * the elapsed-realtime base for each channel. createIconView and createFullView each wrap a view
 * in a FocusAdBinder with the matching tracker and the shared viewableCondition.
 */
package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.ads.focus.FocusAdFullView
import com.kakao.adfit.ads.focus.FocusAdIconView
import com.kakao.adfit.common.AdEvent
import com.kakao.adfit.common.AdHost
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.common.AdOptions
import com.kakao.adfit.ad.ViewableCondition
import com.kakao.adfit.ad.RequestLogger
import com.kakao.adfit.exposure.TimeSource

internal class FocusAdContent(
    context: Context,
    adUnitId: String,
    id: String,
    focusAd: FocusAd2,
    adInfo: AdInfo?,
    enableTracking: Boolean,
    errorReporterFactory: RequestLogger = RequestLogger(context, id, adUnitId, focusAd.dspId),
) {

    private val adUnitId: String = adUnitId
    private val enableTracking: Boolean = enableTracking

    val label: String = "FocusAd($adUnitId/$id)"

    val landingUrl: String = focusAd.dspId

    val title: String = focusAd.adid

    /**
     * [FocusAd2] 트리거 이미지를 보여주기 위한 데이터 구조
     */
    val adContent: AdData = AdData(
        name = focusAd.trigger.name,
        image = focusAd.trigger.video.let { VideoSourceFactory.create(it) },
        event = AdEvent(context, focusAd.trigger.id, errorReporterFactory)
    )

    val imageUrl: String = focusAd.content

    /**
     * Built from the whole FocusAd2, unlike the trigger's tracker, which gets only the trigger id.
     */
    val eventTracker: AdEvent = AdEvent(context, focusAd, errorReporterFactory)

    /**
     * Derived once from adInfo and given unchanged to both binders, so the icon view and the full
     * view use the same visibility rule.
     */
    private val viewableCondition = ViewableCondition.from(adInfo)

    // 전달받은 시각을 경과 시간 기준으로 옮겨 이벤트에 반영한다.
    constructor(context: Context,
                adUnitId: String,
                id: String,
                focusAd: FocusAd2,
                adInfo: AdInfo?,
                enableTracking: Boolean,
                timestamps: AdOptions,
                iconTimestamps: AdOptions
    ) : this(context, adUnitId, id, focusAd, adInfo, enableTracking) {

        // Adding this difference to a wall-clock time gives the same moment on the
        // elapsed-realtime clock. For example, wall-clock now 1,000,000 and elapsed now 5,000 give
        // -995,000, so a timestamp of 999,000 maps to 4,000, which is 1,000 before now.
        val baseDelta = TimeSource.elapsedRealtimeSource().now() - TimeSource.systemSource().now()

        // Each channel is shifted only when its flag is set; the !! throws if the getter still
        // returns null.
        if (timestamps.hasVideoTimestamp) {
            eventTracker.video.addOffset(timestamps.getVideoTimestamp()!!.plus(baseDelta))
        }

        if (timestamps.hasExposureTimestamp) {
            eventTracker.exposure.addOffset(timestamps.getExposureTimestamp()!!.plus(baseDelta))
        }

        // Icon timestamps shift the trigger's tracker, not the full ad's.
        if (iconTimestamps.hasVideoTimestamp) {
            adContent.event.video.addOffset(iconTimestamps.getVideoTimestamp()!!.plus(baseDelta))
        }

        if (iconTimestamps.hasExposureTimestamp) {
            adContent.event.exposure.addOffset(iconTimestamps.getExposureTimestamp()!!.plus(baseDelta))
        }
    }

    /**
     * The icon view reports through the trigger's tracker, and the full view through eventTracker.
     */
    fun createIconView(v: FocusAdIconView, viewDelegate: AdHost): FocusAdBinder {
        return FocusAdBinder(v, viewDelegate, adContent.event, viewableCondition)
    }

    fun createFullView(v: FocusAdFullView, viewDelegate: AdHost): FocusAdBinder {
        return FocusAdBinder(v, viewDelegate, eventTracker, viewableCondition)
    }


    /**
     * The event field here is the tracker that createIconView passes to its binder.
     */
    class AdData(
        val name: String,
        val image: VideoSourceFactory.VideoMedia,
        val event: AdEvent
    )
}
