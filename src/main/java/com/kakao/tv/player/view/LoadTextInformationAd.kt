/*
 * Parses a JSON ad payload into AdData and asks adManagerLive to load its tracking tag, passing
 * two callbacks: one sets the text information action button, the other reloads the snapshot's
 * action metadata.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.player.metadata.AdData
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

internal suspend fun KakaoTVPlayerPresenter.loadTextInformationAd(value: String) {
    try {
        var adData: AdData? = null
        try {
            adData = moshi.adapter(AdData::class.java).fromJson(value)
        } catch (e: Exception) {
            L.w(e)
        }
        // Missing fields fall back to an empty string or 0 ms.
        val mediaId = adData?.id ?: ""
        val duration = adData?.data?.durationMs ?: 0L
        val position = adData?.data?.elapsedMs ?: 0L
        val tagUrl = adData?.data?.tracking ?: ""
        adManagerLive.loadVastData(
            tagUrl,
            mediaId,
            duration,
            position,
            { landingUrl, clickTracking -> setTextInformationActionButton(landingUrl, clickTracking) },
            { loadSnapshotActionMeta() })
    } catch (e: Exception) {
        L.e(e)
    }
}
