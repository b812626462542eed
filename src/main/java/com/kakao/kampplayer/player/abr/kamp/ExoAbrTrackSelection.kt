/*
 * Adapts an AbrController to media3 track selection. The factory gives single-track groups a
 * FixedTrackSelection, multi-track video groups an ExoAbrTrackSelection and other multi-track
 * groups an AdaptiveTrackSelection. On construction the ABR selection hands the controller the
 * group's formats and picks a starting index from the configured first-level type and a
 * network-based bitrate estimate. Each updateSelectedTrack call feeds the controller segment and
 * buffer durations, then maps its quality level to a track index counted from the end of the list.
 * Rebuffer, speed and abandon callbacks go to the controller, with rebuffer counts and step-down
 * flags written to SharedAbrLog.
 */
package com.kakao.kampplayer.player.abr.kamp

import android.content.Context
import android.text.TextUtils
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.chunk.Chunk
import androidx.media3.exoplayer.source.chunk.MediaChunk
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.BaseTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.FixedTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.google.common.collect.Iterables
import com.kakao.kampplayer.logger.abr.es.SharedAbrLog
import com.kakao.kampplayer.player.abr.kamp.base.AbrController
import com.kakao.kampplayer.player.abr.util.InitialBandwidthInfo
import com.kakao.tv.tool.util.L
import java.util.ArrayList
import kotlin.math.max

/**
 * Track selection whose selected track is decided by an [AbrController].
 */
internal class ExoAbrTrackSelection(context: Context, group: TrackGroup, tracks: IntArray, private val abrController: AbrController) :
    BaseTrackSelection(group, tracks, TRACK_SELECTION_TYPE_ABR) {

    /**
     * Creates [ExoAbrTrackSelection] for adaptive video groups, and the default selections otherwise.
     */
    class Factory(private val context: Context, private val abrController: AbrController) :
        ExoTrackSelection.Factory {
        override fun createTrackSelections(
            definitions: Array<ExoTrackSelection.Definition?>,
            bandwidthMeter: BandwidthMeter,
            mediaPeriodId: MediaSource.MediaPeriodId,
            timeline: Timeline
        ): Array<ExoTrackSelection?> {
            // Entries left null mean no selection for that renderer; null definitions and empty
            // track arrays both stay null.
            val result = Array<ExoTrackSelection?>(definitions.size) { null }
            for ((i, d) in definitions.withIndex()) {
                if (d == null) {
                    continue
                }
                if (d.tracks.isEmpty()) {
                    continue
                }
                // The single-track check comes first, so a video group with one track gets a
                // FixedTrackSelection, not ABR.
                result[i] = when {
                    d.tracks.size == 1 -> FixedTrackSelection(d.group, d.tracks[0], d.type)
                    d.group.type == C.TRACK_TYPE_VIDEO && d.tracks.isNotEmpty() -> ExoAbrTrackSelection(
                        context, d.group, d.tracks, abrController
                    )
                    else -> AdaptiveTrackSelection(
                        d.group,
                        d.tracks,
                        bandwidthMeter
                    )
                }
            }
            return result
        }
    }

    /**
     * Starts as UNKNOWN so the first update can report INITIAL; every later update reports
     * TRACK_SELECTION_TYPE_ABR.
     */
    private var selectionReason = C.SELECTION_REASON_UNKNOWN
    /**
     * Has no initializer; every branch of the init block assigns it before any update.
     */
    private var selectedIndex: Int
    /**
     * Last quality level from the controller; -1 means none yet, and it stays unchanged while the
     * controller returns -1.
     */
    private var prevQuality = -1

    private fun getLastMediaChunk(queue: MutableList<out MediaChunk>): MediaChunk? {
        return if (queue.isEmpty()) null else Iterables.getLast(queue)
    }

    /**
     * Gives TIME_UNSET when there is no chunk or either bound is unset; the caller's division then
     * yields a negative value and skips the update.
     */
    private fun getMediaChunkDuration(mediaChunk: MediaChunk?): Long =
        if (mediaChunk != null && mediaChunk.startTimeUs != C.TIME_UNSET && mediaChunk.endTimeUs != C.TIME_UNSET)
            mediaChunk.endTimeUs - mediaChunk.startTimeUs
        else C.TIME_UNSET

    override fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun getSelectionData(): Any? {
        return null
    }

    override fun getSelectionReason(): Int {
        return selectionReason
    }

    override fun onPlaybackSpeed(playbackSpeed: Float) {
        abrController.playbackSpeed = playbackSpeed
    }

    override fun onRebuffer() {
        SharedAbrLog.rebufferingCount += 1
        SharedAbrLog.data.isBufferStalled = true
        abrController.onRebufferOccurred()
    }

    override fun shouldCancelChunkLoad(
        playbackPositionUs: Long,
        loadingChunk: Chunk,
        queue: MutableList<out MediaChunk>
    ): Boolean {
        // The decision rests only on the loading chunk's URI.
        val abandon = abrController.shouldAbandon(loadingChunk.dataSpec.uri.toString())
        if (abandon) {
            L.d("[ABR] loading chunk(uri: ${loadingChunk.dataSpec.uri}) would be abandoned.")
            return true
        }
        return false
    }

    override fun updateSelectedTrack(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        queue: MutableList<out MediaChunk>,
        mediaChunkIterators: Array<out MediaChunkIterator>
    ) {
        // The first update reports INITIAL; every later update reports TRACK_SELECTION_TYPE_ABR.
        selectionReason =
            if (selectionReason == C.SELECTION_REASON_UNKNOWN) C.SELECTION_REASON_INITIAL else TRACK_SELECTION_TYPE_ABR

        with(abrController) {
            val mediaChunk = getLastMediaChunk(queue)
            val duration: Long = getMediaChunkDuration(mediaChunk)
            // Values below one millisecond or unset leave the controller's previous value, e.g. a
            // chunk from 0 to 4_000_000 µs sets 4000 ms.
            if (duration / 1_000L > 0) {
                this.segmentDurationMs = duration / 1_000L
            }
            if (bufferedDurationUs / 1_000L > 0) {
                this.bufferedDurationMs = bufferedDurationUs / 1_000L
            }
            getQuality().let {
                if (it == -1) {
                    // No decision from the controller: keep the previous choice
                    selectedIndex = when {
                        // Reuses the last level mapped to an index, e.g. length 5 and prevQuality
                        // 1 give index 3.
                        prevQuality != -1 -> max(length - (prevQuality + 1), 0)
                        selectedIndex >= 0 -> selectedIndex
                        else -> 0
                    }
                } else {
                    // Flags a drop of two or more levels, e.g. 4 to 2; with prevQuality -1 nothing
                    // is flagged.
                    if (prevQuality - it >= 2) {
                        SharedAbrLog.data.twoStepDown = true
                        L.d(
                            "prevQuality:$prevQuality, nowQuality:$it, twoStepDown:${SharedAbrLog.data.twoStepDown}"
                        )
                    }
                    prevQuality = it
                    // Quality levels count up from the lowest track, track indices from the highest
                    selectedIndex = max(length - (it + 1), 0)
                }
            }
        }
    }

    companion object {
        const val TRACK_SELECTION_REASON_ABR = 10001
        /**
         * Serves as the BaseTrackSelection type and as the selection reason after the first
         * update.
         */
        const val TRACK_SELECTION_TYPE_ABR = 10001
        private const val ABR_INDEX = 1
    }

    init {
        val list = ArrayList<Format>()
        // Defaults to the last index, used when no track's bitrate is below the estimate.
        var firstLevel = length - 1
        val bitrateEstimate = InitialBandwidthInfo.getInitialBitrateEstimateForNetworkType(
            context, NetworkTypeObserver.getInstance(context).networkType
        )
        for (i in 0 until length) {
            val format = getFormat(i)
            list.add(format)
            // First track whose bitrate is below the initial bandwidth estimate
            if (bitrateEstimate > format.bitrate && firstLevel == length - 1) {
                // The equality check keeps only the first match, e.g. bitrates 3000, 1500, 800
                // with estimate 2000 give index 1.
                firstLevel = i
            }
        }
        abrController.formats = list

        // Lowercased, so "AUTO" and "Max" match as well.
        val firstLevelType = abrController.config.kampAbrConfig.firstLevelType.lowercase()
        when (firstLevelType) {
            "auto" -> {
                this.selectedIndex = firstLevel
            }
            "max" -> this.selectedIndex = 0
            "min" -> this.selectedIndex = length - 1
            else -> {
                // A digit-only string is a quality level counted from the end, e.g. "1" with
                // length 4 gives index 2; levels past the top clamp to 0.
                if (firstLevelType.isNotEmpty() && TextUtils.isDigitsOnly(firstLevelType)) {
                    val level = firstLevelType.toInt()
                    this.selectedIndex = max((length - (level + 1)), 0)
                } else {
                    // Unrecognized values fall back to the same choice as "auto".
                    this.selectedIndex = firstLevel
                }
            }
        }
    }
}
