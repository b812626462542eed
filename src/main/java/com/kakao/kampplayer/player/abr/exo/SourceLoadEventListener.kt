/*
 * Turns media load events into one ABR log record per chunk. The track selection first hands over
 * its formats through onFormats. Until then, and for non-media loads or formats outside that list,
 * both load callbacks return without doing anything. onLoadStarted records the start time, quality
 * level and chunk times in SharedAbrLog.data. onLoadCompleted adds the URL, size, download time
 * and environment, writes the record to the log, clears the per-chunk stall fields, and updates
 * the selection counts and the average height score.
 */
package com.kakao.kampplayer.player.abr.exo

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import com.kakao.kampplayer.logger.abr.es.SharedAbrLog
import com.kakao.kampplayer.player.abr.kamp.base.AbrController
import com.kakao.kampplayer.util.DeviceUtil
import com.kakao.kampplayer.util.NetworkInfo
import com.kakao.tv.tool.util.L
import java.text.SimpleDateFormat
import java.util.Locale

internal class SourceLoadEventListener(
    private val context: Context,
    private val playerDelegate: AbrController.PlayerDelegate?,
) : DefaultMediaSourceEventListener() {
    /**
     * Stays null until onFormats runs. trackIndexOf must not be called while it is null.
     */
    private var formats: List<Format>? = null
    /**
     * Elapsed realtime of the last started load. It is reset to 0 once that load completes.
     */
    private var loadStartRealtimeMs = 0L

    override fun onFormats(formats: List<Format>) {
        this.formats = formats
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int,
    ) {
        if (formats == null ||
            mediaLoadData.trackFormat == null ||
            trackIndexOf(mediaLoadData.trackFormat!!) == C.INDEX_UNSET ||
            mediaLoadData.dataType != C.DATA_TYPE_MEDIA
        ) {
            return
        }

        loadStartRealtimeMs = loadEventInfo.elapsedRealtimeMs
        // The level counts up from the lowest-bitrate track. With 4 formats, index 0 gives 3 and
        // index 3 gives 0. Higher values therefore mean higher quality.
        formats
            ?.let { it.size - (trackIndexOf(mediaLoadData.trackFormat!!) + 1) }
            ?.coerceAtLeast(minimumValue = 0)
            .let { it ?: return }
            .let { videoDownloadLevel ->
                with(SharedAbrLog.data) {
                    this.videoDownloadLevel = videoDownloadLevel.toFloat()
                    // Chunk start and end move from milliseconds to microseconds, so 4000 becomes
                    // 4,000,000. An unset time is stored as 0.
                    startVideoPts = mediaLoadData.mediaStartTimeMs
                        .takeIf { it != C.TIME_UNSET }
                        ?.let(Util::msToUs)
                        ?.toFloat()
                        ?: 0f
                    endVideoPts = mediaLoadData.mediaEndTimeMs
                        .takeIf { it != C.TIME_UNSET }
                        ?.let(Util::msToUs)
                        ?.toFloat()
                        ?: 0f
                    // Stamps the record with the local wall-clock time, including the zone offset.
                    time = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
                        Locale.getDefault(),
                    ).format(System.currentTimeMillis())
                }
            }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        if (formats == null ||
            mediaLoadData.trackFormat == null ||
            trackIndexOf(format = mediaLoadData.trackFormat!!) == C.INDEX_UNSET ||
            mediaLoadData.dataType != C.DATA_TYPE_MEDIA
        ) {
            return
        }

        // The guard above has already ensured this index is valid.
        val actualIndex = trackIndexOf(mediaLoadData.trackFormat!!)

        val data = SharedAbrLog.data
        data.videoUrl = loadEventInfo.dataSpec.uri.toString()
        // Takes the last path segment of the chunk URI without its extension, so ".../seg_12.ts"
        // gives "seg_12".
        data.videoDownloadIdx = loadEventInfo
            .dataSpec
            .uri
            .toString()
            .substringAfterLast("/")
            .substringBeforeLast(".")
        data.videoDownloadBytes = loadEventInfo.bytesLoaded.toFloat()
        // Both times are elapsed realtime in milliseconds, so the difference is the download time
        // of this chunk.
        data.videoDownloadDuration = (loadEventInfo.elapsedRealtimeMs - loadStartRealtimeMs).toFloat()
        loadStartRealtimeMs = 0L
        data.env = DeviceUtil.fullName() + ", " + NetworkInfo.networkType(context)

        playerDelegate?.let {
            // Player totals are converted from milliseconds to seconds.
            data.totalRebufferDuration = it.totalReBufferTimeMs / 1000f
            data.playbackDuration = it.totalPlayTimeMs / 1000f
        }

        // The record is written out before the per-chunk fields below are cleared, so it still
        // carries this chunk's stall and step-down values.
        L.logAnyway(text = data.toString())
        data.isBufferStalled = false
        data.bufferStalledDuration = 0f
        data.twoStepDown = false
        with(SharedAbrLog) {
            // The score is rebuilt from zero on each completion, not accumulated.
            totalScore = 0f
            synchronized(qualitiesSelected) {
                // Counts are updated only when there is one count per format, which the
                // selection's init sets up.
                if (formats!!.size == qualitiesSelected.size) {
                    if (actualIndex >= 0 && actualIndex < qualitiesSelected.size) {
                        qualitiesSelected[actualIndex] = qualitiesSelected[actualIndex] + 1
                    }
                    // Computes the average selected height, weighted by how many chunks each track
                    // loaded. For heights 1080 and 720 with counts 1 and 3, the sum is 1080 + 2160
                    // = 3240, which divided by 4 gives 810.
                    formats!!.forEachIndexed { index, format ->
                        totalScore = totalScore + format.height * qualitiesSelected[index]
                    }
                    val totalQualitySelectCount = qualitiesSelected.sum()
                    // Skips the division while no chunk has been counted, to avoid dividing by
                    // zero.
                    if (totalQualitySelectCount > 0) {
                        totalScore = totalScore / totalQualitySelectCount
                    }
                }
            }
        }
    }

    /**
     * Matches on Format.id and returns the first matching index, or INDEX_UNSET if none matches.
     */
    private fun trackIndexOf(format: Format): Int {
        for (i in 0 until formats!!.size) {
            if (formats!![i].id == format.id) {
                return i
            }
        }
        return C.INDEX_UNSET
    }
}
