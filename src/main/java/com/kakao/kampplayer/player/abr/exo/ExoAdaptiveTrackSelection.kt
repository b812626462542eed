/*
 * Picks video tracks with ExoPlayer's bandwidth-based adaptive logic, then raises that pick to a
 * cache-derived height floor when the bandwidth choice falls below it. The Factory builds one
 * selection for each multi-track video group and gives it a lambda that reads the Factory's own
 * cacheQualityFloor, so a changed floor takes effect at the next updateSelectedTrack. Each new
 * selection resets the shared SharedAbrLog counters and hands its formats to the listener. After
 * every update it writes buffer, bandwidth and step-down data into SharedAbrLog.data, which
 * SourceLoadEventListener later logs and clears.
 */
package com.kakao.kampplayer.player.abr.exo

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.source.chunk.MediaChunk
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.FixedTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelection
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList
import com.kakao.kampplayer.logger.abr.es.SharedAbrLog
import com.kakao.kampplayer.player.abr.CacheQualityFloorHolder
import com.kakao.tv.tool.util.L

@Suppress("TooManyFunctions", "MaxLineLength")
internal class ExoAdaptiveTrackSelection(
    group: TrackGroup,
    tracks: IntArray,
    bandwidthMeter: BandwidthMeter,
    minDurationForQualityIncreaseMs: Long,
    maxDurationForQualityDecreaseMs: Long,
    minDurationToRetainAfterDiscardMs: Long,
    maxWidthToDiscard: Int,
    maxHeightToDiscard: Int,
    bandwidthFraction: Float,
    bufferedFractionToLiveEdgeForQualityIncrease: Float,
    private val listener: ExoAbrMediaSourceEventListener?,
    /** 캐시에 존재하는 최대 화질(height). 캐시 히트 시 다운로드 최소 화질 기준선. 미사용 시 람다가 -1 반환. */
    private val cacheQualityFloorProvider: () -> Int,
) : AdaptiveTrackSelection(
    group,
    tracks,
    TrackSelection.TYPE_UNSET,
    bandwidthMeter,
    minDurationForQualityIncreaseMs,
    maxDurationForQualityDecreaseMs,
    minDurationToRetainAfterDiscardMs,
    maxWidthToDiscard,
    maxHeightToDiscard,
    bandwidthFraction,
    bufferedFractionToLiveEdgeForQualityIncrease,
    ImmutableList.of(),
    Clock.DEFAULT,
) {
    /**
     * Index chosen at the previous update. It stays INDEX_UNSET until the first update, so no
     * step-down is judged on the first call.
     */
    private var prevSelectedIndex = C.INDEX_UNSET
    /** 캐시 퀄리티 floor 적용 후 보정된 트랙 인덱스. floor가 적용되지 않으면 INDEX_UNSET. */
    private var floorAdjustedIndex = C.INDEX_UNSET

    // ABR 로그를 초기화하고 트랙 포맷 목록을 리스너에 전달합니다.
    init {
        // Resets counters shared by every selection and fills qualitiesSelected with one zero per
        // track. Its size then equals the size of the format list sent to the listener, which
        // onLoadCompleted checks before it scores.
        with(SharedAbrLog) {
            rebufferingCount = 0
            abandonCount = 0
            totalScore = 0f
            val formats = mutableListOf<Format>()
            synchronized(qualitiesSelected) {
                qualitiesSelected.clear()
                for (i in 0 until length) {
                    val format = getFormat(i)
                    formats.add(format)
                    qualitiesSelected.add(0)
                }
            }
            // Formats are passed in this selection's index order, so indices found by the
            // listener's trackIndexOf line up with this selection's indices.
            listener?.onFormats(formats)
        }
    }

    /**
     * 캐시 퀄리티 floor가 적용된 트랙 인덱스를 반환합니다.
     * floor가 적용되지 않았으면 기본 선택 인덱스를 반환합니다.
     */
    override fun getSelectedIndex(): Int {
        // Returns the floor-adjusted index while one is set, so callers of getSelectedIndex see
        // the raised quality and not the bandwidth pick.
        return if (floorAdjustedIndex != C.INDEX_UNSET) {
            floorAdjustedIndex
        } else {
            super.getSelectedIndex()
        }
    }

    /**
     * Counts the stall, marks it in the shared record, and has the listener note the start time
     * that its re-buffering end handler later uses for the stall duration.
     */
    override fun onRebuffer() {
        SharedAbrLog.rebufferingCount = SharedAbrLog.rebufferingCount + 1
        SharedAbrLog.data.isBufferStalled = true
        listener?.onReBufferingStarted()
    }

    @Suppress("DEPRECATION")
    override fun updateSelectedTrack(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        queue: MutableList<out MediaChunk>,
        mediaChunkIterators: Array<MediaChunkIterator>,
    ) {
        // ABR 알고리즘 결과에 캐시 퀄리티 floor 보정 적용
        super.updateSelectedTrack(
            playbackPositionUs, bufferedDurationUs,
            availableDurationUs, queue, mediaChunkIterators,
        )
        // Reads the parent's index directly, because the overridden getSelectedIndex would still
        // return the floor result from the previous call.
        val baseIndex = super.getSelectedIndex()
        // Guards against an unset or out-of-range index; the height is used only in the log line
        // below.
        val baseHeight = if (baseIndex >= 0 && baseIndex < length) getFormat(baseIndex).height else 0
        // Invoked on every update, so it reads the Factory's current floor each time. A value of
        // -1 or 0 disables the adjustment.
        val floor = cacheQualityFloorProvider()
        L.d("[ExoABR] updateSelectedTrack: baseIndex=$baseIndex (${baseHeight}p), cacheQualityFloor=$floor")
        if (floor > 0) {
            var adjusted: Int? = null
            // BaseTrackSelection orders formats by decreasing bitrate, so the loop keeps the last
            // and lowest track whose height still reaches the floor. With heights 1080, 720, 480
            // and 360 and a floor of 720, adjusted becomes 1.
            for (i in 0 until length) {
                if (getFormat(i).height >= floor) adjusted = i
            }
            // Adjusts only when the bandwidth pick sits at a higher index, meaning a lower
            // quality, than that track. In the example, a base of 3 (360p) becomes 1 (720p), while
            // a base of 0 (1080p) is kept. If no track reaches the floor, adjusted stays null and
            // the bandwidth pick is used.
            if (adjusted != null && baseIndex > adjusted) {
                val baseHeightLog = getFormat(baseIndex).height
                val adjustedHeightLog = getFormat(adjusted).height
                L.d("[Cache] ExoABR floor applied: ${baseHeightLog}p -> ${adjustedHeightLog}p (floor=${floor}p)")
                floorAdjustedIndex = adjusted
            } else {
                floorAdjustedIndex = C.INDEX_UNSET
            }
        } else {
            floorAdjustedIndex = C.INDEX_UNSET
        }

        // Reads the final index, with the floor applied if any, for the step-down check.
        val selectedIndex = getSelectedIndex()
        with(SharedAbrLog.data) {
            // Buffered duration goes from microseconds to seconds, so 5,000,000 becomes 5.0. The
            // bitrate estimate goes from bits per second to megabits, so 4,000,000 becomes 4.0.
            currentBufferLength = bufferedDurationUs / 1000000f
            adjBufferLength = currentBufferLength
            adjBandwidth = latestBitrateEstimate / 1000000f
            // A rise of two or more in index is a drop of two or more quality steps, for example
            // from index 1 to index 3. The flag is set only here and is cleared by
            // SourceLoadEventListener after each completed chunk.
            if (prevSelectedIndex != C.INDEX_UNSET && selectedIndex - prevSelectedIndex >= 2) {
                twoStepDown = true
            }
            prevSelectedIndex = selectedIndex
        }
    }

    /**
     * Holds the mutable cache floor itself, as a CacheQualityFloorHolder, and passes the tuning
     * values unchanged to every video selection it creates.
     */
    internal class Factory(
        private val minDurationForQualityIncreaseMs: Long,
        private val maxDurationForQualityDecreaseMs: Long,
        private val minDurationToRetainAfterDiscardMs: Long,
        private val maxWidthToDiscard: Int,
        private val maxHeightToDiscard: Int,
        private val bandwidthFraction: Float,
        private val bufferedFractionToLiveEdgeForQualityIncrease: Float,
        private val abrMediaSourceEventListener: ExoAbrMediaSourceEventListener?,
    ) : ExoTrackSelection.Factory, CacheQualityFloorHolder {

        /** 캐시에 존재하는 최대 화질(height). -1이면 미사용. [CacheQualityFloorHolder]에서 상속. */
        override var cacheQualityFloor: Int = -1

        init {
            L.d(
                "[ExoABR] Factory created: " +
                    "minDurationForQualityIncreaseMs=$minDurationForQualityIncreaseMs, " +
                    "maxDurationForQualityDecreaseMs=$maxDurationForQualityDecreaseMs",
            )
        }

        override fun createTrackSelections(
            definitions: Array<ExoTrackSelection.Definition?>,
            bandwidthMeter: BandwidthMeter,
            mediaPeriodId: MediaSource.MediaPeriodId,
            timeline: Timeline,
        ): Array<ExoTrackSelection?> {
            // The result runs parallel to definitions. A null definition, or one with no tracks,
            // leaves a null entry at that position.
            val selections = arrayOfNulls<ExoTrackSelection>(definitions.size)
            for (i in definitions.indices) {
                val definition = definitions[i]
                if (definition == null || definition.tracks.isEmpty()) continue
                // A group with exactly one track gets a fixed selection of the first listed track.
                selections[i] = if (definition.group.length == 1) {
                    FixedTrackSelection(
                        definition.group,
                        definition.tracks[0],
                        definition.type,
                    )
                } else if (definition.group.type == C.TRACK_TYPE_VIDEO && definition.group.length > 0) {
                    // Only multi-track video groups get the floor-aware selection. The lambda
                    // reads cacheQualityFloor each time it runs, not once at creation.
                    ExoAdaptiveTrackSelection(
                        definition.group,
                        definition.tracks,
                        bandwidthMeter,
                        minDurationForQualityIncreaseMs,
                        maxDurationForQualityDecreaseMs,
                        minDurationToRetainAfterDiscardMs,
                        maxWidthToDiscard,
                        maxHeightToDiscard,
                        bandwidthFraction,
                        bufferedFractionToLiveEdgeForQualityIncrease,
                        abrMediaSourceEventListener,
                        cacheQualityFloorProvider = { cacheQualityFloor },
                    )
                } else {
                    // Other multi-track groups get the stock adaptive selection with its default
                    // parameters, with no listener and no cache floor.
                    AdaptiveTrackSelection(
                        definition.group,
                        definition.tracks,
                        bandwidthMeter,
                    )
                }
            }
            return selections
        }
    }
}
