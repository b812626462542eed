/*
 * Builds the Katz and Snowpeak tracking delegates on the presenter's player manager and sends
 * page-view impression URLs through them. A setTrackingDelegate call has to come before the
 * matching trackingEvent, because trackingEvent reaches its delegate through playerManager and
 * does nothing while that delegate is null. The Snowpeak setup also fills the shared Tracker
 * fields whose values are later substituted into the impression URL.
 */
package com.kakao.tv.player.extension

import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.common.delegate.katz.KatzPvtTrackingDelegate
import com.kakao.tv.player.common.delegate.katz.KatzQoeTrackingDelegate
import com.kakao.tv.player.common.delegate.snowpeak.SpAbrTrackingDelegate
import com.kakao.tv.player.common.delegate.snowpeak.SpPvtTrackingDelegate
import com.kakao.tv.player.common.delegate.snowpeak.SpQoeTrackingDelegate
import com.kakao.tv.player.model.edge.Snowpeak
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.view.KakaoTVPlayerPresenter
import com.kakao.tv.player.view.KatzSnapshot
import com.kakao.tv.tool.util.L

internal fun KakaoTVPlayerPresenter.setTrackingDelegate(katzSnapshot: KatzSnapshot) {
    katzSnapshot.pct?.let {
        katzPctTrackingDelegate.setData(it.url)
    }
    // A snapshot without pvt sets the delegate to null, dropping any earlier one, and the same
    // holds for qoe.
    playerManager.katzPvtTrackingDelegate = katzSnapshot.pvt?.run {
        KatzPvtTrackingDelegate(null).apply { setData(this@run.events) }
    }
    playerManager.katzQoeTrackingDelegate = katzSnapshot.qoe?.run {
        KatzQoeTrackingDelegate().apply {
            setData(this@run.url, this@run.events)
            // The view size is read once, at setup time.
            displayWidth = playerViewSize.width
            displayHeight = playerViewSize.height
        }
    }


}

internal fun KakaoTVPlayerPresenter.trackingEvent(katzSnapshot: KatzSnapshot) {
    // An empty URL counts as absent, so no impression is sent; otherwise the section goes in as
    // the csec query value.
    katzSnapshot.pit?.url
            ?.let { if (it.isNotEmpty()) it else null }
            ?.let {
                UrlBuilder.builder().host(it)
                        .queryVariable("csec", section)
                        .build().toUriString()
            }?.run {
                L.d("[PVT]: IMPRESSION call url=$this")
                playerManager.katzPvtTrackingDelegate?.impression(this)
            }
}


internal fun KakaoTVPlayerPresenter.trackingEvent(snowpeak: Snowpeak?) {
    // Placeholders are filled from Tracker, so this relies on setTrackingDelegate(snowpeak, …)
    // having run first; for example, with an AUTO profile, [[prof]] becomes "adaptive".
    snowpeak?.pit?.url
            ?.let { if (it.isNotEmpty()) it else null }
            ?.replace("[[cdnp]]", Tracker.cdnProvider)
            ?.replace("[[cp]]", Tracker.cdnPath)
            ?.replace("[[prof]]", Tracker.profile)
            ?.replace("[[prot]]", Tracker.protocol)
            ?.replace("[[abr]]", Tracker.abr)?.run {
                L.d("[PVT]: IMPRESSION call url=$this")
                playerManager.spPvtTrackingDelegate?.impression(this)
            }

}

// edge tracker
fun KakaoTVPlayerPresenter.setTrackingDelegate(snowpeak: Snowpeak?, enableAbr: Boolean) {
    // Missing data becomes an empty string, so each URL replacement still gets a non-null value.
    Tracker.protocol = mediaRawData?.mediaProtocol?.type ?: ""
    Tracker.profile = if (playingProfile == VideoProfile.AUTO) "adaptive"
    else playingProfile.code
    Tracker.cdnProvider = mediaRawData?.edgeInfo?.snowpeak?.cdnp?.cdn ?: ""
    Tracker.cdnPath = mediaRawData?.playInfo?.url ?: ""
    // The result is "true" or "false", and "false" when the ABR flag is absent.
    Tracker.abr = (mediaRawData?.edgeInfo?.kampAbr?.androidPlayer ?: false).toString()


    // Unlike pvt and qoe, missing pct data leaves the existing pct delegate and its data
    // unchanged.
    snowpeak?.pct?.let {
        spPctTrackingDelegate.setData(it.url)
    }
    playerManager.spPvtTrackingDelegate = snowpeak?.pvt?.run {
        SpPvtTrackingDelegate(videoRequest?.tracker).apply {
            setData(this@run.events)
        }
    }

    playerManager.spQoeTrackingDelegate = snowpeak?.qoe?.run {
        SpQoeTrackingDelegate().apply {
            setData(this@run.url, this@run.events)
            displayWidth = playerViewSize.width
            displayHeight = playerViewSize.height
        }
    }

    // The ABR delegate is replaced only when ABR is enabled and the data has an abr section;
    // otherwise the previous one stays.
    if (enableAbr) {
        snowpeak?.abr?.let {
            val spAbrTrackingDelegate =  SpAbrTrackingDelegate().apply { setData(it.events) }
            this.playerManager.spAbrTrackingDelegate = spAbrTrackingDelegate
        }
    }
}
