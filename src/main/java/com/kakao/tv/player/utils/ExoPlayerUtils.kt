/*
 * Builds the ExoPlayer bandwidth meter, load control and adaptive track selector from one merged
 * Settings object, and adds helpers that read and change the text and video track choices on a
 * live player. setSubtitleLanguage depends on getSubtitleRendererIndex to find the text renderer.
 * getSubtitleList supplies language codes that can be passed to it, besides the value "off". The
 * JvmName lets Java callers reach these top-level functions as static methods of ExoPlayerUtils.
 */
@file:JvmName("ExoPlayerUtils")

package com.kakao.tv.player.utils

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.kakao.tv.player.view.Settings

/**
 * BandwidthMeter 생성
 */
@OptIn(UnstableApi::class)
internal fun buildBandwidthMeter(context: Context, mergedSettings: Settings) =
    DefaultBandwidthMeter.Builder(context)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_UNKNOWN, mergedSettings.bitrateEstimatesUnknown)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_WIFI, mergedSettings.bitrateEstimatesWifi)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_ETHERNET, mergedSettings.bitrateEstimatesEthernet)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_2G, mergedSettings.bitrateEstimates2G)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_3G, mergedSettings.bitrateEstimates3G)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_4G, mergedSettings.bitrateEstimates4G)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_5G_SA, mergedSettings.bitrateEstimates5G)
        .setInitialBitrateEstimate(C.NETWORK_TYPE_5G_NSA, mergedSettings.bitrateEstimates5G)
        .setSlidingWindowMaxWeight(mergedSettings.minSlidingWindowMaxWeight)
        .build()

/**
 * LoadControl 생성
 */
@OptIn(UnstableApi::class)
internal fun buildLoadControl(mergedSettings: Settings) =
    DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            mergedSettings.minBufferDuration,
            mergedSettings.maxBufferDuration,
            mergedSettings.bufferForPlaybackMs,
            mergedSettings.bufferForPlaybackAfterReBufferMs
        )
        .setBackBuffer(
            mergedSettings.backBufferDurationMs,
            mergedSettings.retainBackBufferFromKeyframe
        )
        .build()

/**
 * TrackSelector build
 */
@OptIn(UnstableApi::class)
internal fun buildTrackSelector(context: Context, mergedSettings: Settings) =
    DefaultTrackSelector(
        context,
        AdaptiveTrackSelection.Factory(
            mergedSettings.minDurationForQualityIncreaseMs,
            mergedSettings.maxDurationForQualityDecreaseMs,
            mergedSettings.minDurationToRetainAfterDiscardMs,
            mergedSettings.bandwidthFraction
        )
    )

/**
 * 사용 가능한 자막 언어 리스트를 반환합니다.
 */
@OptIn(UnstableApi::class)
internal fun Player.getSubtitleList(): List<String> {
    // Using a set means a language offered by several tracks or groups appears once, and
    // mutableSetOf keeps the order in which languages are first found.
    val languages = mutableSetOf<String>()

    currentTracks.groups.forEach { group ->
        repeat(group.length) { i ->
            val format = group.getTrackFormat(i)
            // Only WebVTT, SSA, SubRip and TTML tracks count as subtitles; tracks in any other
            // text format are left out.
            val isSubtitle = when (format.sampleMimeType) {
                MimeTypes.TEXT_VTT,
                MimeTypes.TEXT_SSA,
                MimeTypes.APPLICATION_SUBRIP,
                MimeTypes.APPLICATION_TTML -> true

                else -> false
            }

            // Tracks with a null or empty language are skipped, so an untagged subtitle never
            // reaches the list, and the !! cannot throw after this check.
            if (isSubtitle && !format.language.isNullOrEmpty()) {
                languages.add(format.language!!)
            }
        }
    }

    return languages.toList()
}

/**
 * 자막 렌더러의 인덱스를 찾습니다.
 */
@OptIn(UnstableApi::class)
internal fun ExoPlayer.getSubtitleRendererIndex(): Int {
    // Returns the first renderer whose type is text, or -1 when there is none.
    repeat(rendererCount) { index ->
        if (getRendererType(index) == C.TRACK_TYPE_TEXT) {
            return index
        }
    }
    return -1
}

/**
 * 비디오 렌더러의 인덱스를 찾습니다.
 */
@OptIn(UnstableApi::class)
internal fun DefaultTrackSelector.getVideoRendererIndex(): Int {
    // Mapped track info is null until tracks have been mapped, so -1 comes back then, and also
    // when no renderer handles video.
    val currentMappedTrackInfo = currentMappedTrackInfo ?: return -1

    repeat(currentMappedTrackInfo.rendererCount) { index ->
        if (currentMappedTrackInfo.getRendererType(index) == C.TRACK_TYPE_VIDEO) {
            return index
        }
    }
    return -1
}

/**
 * 자막 언어를 설정합니다.
 */
@OptIn(UnstableApi::class)
internal fun setSubtitleLanguage(player: ExoPlayer?, languageCode: String) {
    // Does nothing without a player, or when the player's track selector is not a
    // DefaultTrackSelector.
    player ?: return
    val trackSelector = player.trackSelector as? DefaultTrackSelector ?: return

    // "off" both disables the text renderer and clears the preferred language, while any other
    // code re-enables it; for example "ko" gives disabled=false and preferred language "ko".
    trackSelector.setParameters(
        trackSelector.buildUponParameters()
            .setRendererDisabled(
                player.getSubtitleRendererIndex(),
                languageCode == "off"
            )
            .setPreferredTextLanguage(
                if (languageCode == "off") null else languageCode
            )
            .build()
    )
}

/**
 * Uses one value for both width and height, so a maxVideoSize of 720 allows at most 720x720 and
 * minVideoSize sets a square floor; buildUpon keeps all other existing parameters.
 */
@OptIn(UnstableApi::class)
internal fun setTrackSelectionParameters(player: ExoPlayer?, mergedSettings: Settings) {
    player ?: return
    val parametersBuilder = player.trackSelectionParameters.buildUpon()
        .setMaxVideoSize(mergedSettings.maxVideoSize, mergedSettings.maxVideoSize)
        .setMinVideoSize(mergedSettings.minVideoSize, mergedSettings.minVideoSize)
        .build()
    player.trackSelectionParameters = parametersBuilder
}
